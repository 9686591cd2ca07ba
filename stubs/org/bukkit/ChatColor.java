// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    /**
     * Only six of Bukkit's colours.
     */
    RED('c'), AQUA('b'), GRAY('7'), DARK_RED('4'), DARK_PURPLE('5'), GREEN('a');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "§" + code; }
}
