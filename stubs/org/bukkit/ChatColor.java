// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {
    YELLOW, GRAY, GREEN, RED;

    public String toString() { return "\u00a7" + "e7ac".charAt(ordinal()); }
}
