// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private final Set<Enchantment> enchants = new HashSet<>();
    private String displayName;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    /**
     * Level and restriction flag are ignored, unlike Bukkit.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { enchants.add(enchantment); }
    public boolean hasEnchant(Enchantment enchantment) { return enchants.contains(enchantment); }
}
