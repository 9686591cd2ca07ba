// Bukkit API stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    /**
     * Whole names only; Bukkit's getPlayer also matches name prefixes.
     */
    public static Player getPlayer(String name) {
        return server.getOnlinePlayers().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
    public static List<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
