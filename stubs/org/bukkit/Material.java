// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    WHITE_DYE, PURPLE_DYE
}
