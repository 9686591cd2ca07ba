// Bukkit API stand-in.
package org.bukkit.potion;

public enum PotionEffectType {
    STRENGTH, DOLPHINS_GRACE, RESISTANCE, REGENERATION, WITHER, POISON
}
