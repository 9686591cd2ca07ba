// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();

    public LivingEntity(Location location) { super(location); }

    /**
     * Replaces any same-type effect; Minecraft keeps a stronger existing one.
     */
    public void addPotionEffect(PotionEffect effect) { effects.put(effect.type(), effect); }
    public void addPotionEffect(PotionEffect effect, boolean force) { addPotionEffect(effect); }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    public List<PotionEffect> getActivePotionEffects() { return List.copyOf(effects.values()); }
}
