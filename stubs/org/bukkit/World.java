// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World extends ArrayList<Entity> {
    /**
     * Checks entity positions; Bukkit checks entity bounding boxes.
     */
    public List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        return stream().filter(entity -> Math.abs(entity.getLocation().x() - location.x()) <= x
                && Math.abs(entity.getLocation().y() - location.y()) <= y && Math.abs(entity.getLocation().z() - location.z()) <= z).toList();
    }
}
