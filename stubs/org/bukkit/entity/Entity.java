// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private final Location location;
    private Vector velocity = new Vector(0, 0, 0);

    /**
     * Unlike Bukkit, constructing an entity adds it to its world.
     */
    public Entity(Location location) { this.location = location; location.world().add(this); }

    public Location getLocation() { return location; }
    public World getWorld() { return location.world(); }
    public Vector getVelocity() { return velocity; }
    public void setVelocity(Vector velocity) { this.velocity = velocity; }
}
