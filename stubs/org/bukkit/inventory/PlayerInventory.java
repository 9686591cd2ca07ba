// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;

public class PlayerInventory extends ArrayList<ItemStack> {
    private ItemStack itemInMainHand;

    /**
     * Appends without stacking, unlike Bukkit.
     */
    public void addItem(ItemStack item) { add(item); }
    public ItemStack getItemInMainHand() { return itemInMainHand; }
    public void setItemInMainHand(ItemStack item) { itemInMainHand = item; }
}
