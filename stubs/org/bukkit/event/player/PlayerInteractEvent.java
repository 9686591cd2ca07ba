// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;

/**
 * No action, item or block.
 */
public record PlayerInteractEvent(Player getPlayer, EquipmentSlot getHand) {
}
