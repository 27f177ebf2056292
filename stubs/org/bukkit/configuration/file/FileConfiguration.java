// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

public record FileConfiguration(Map<String, Object> values) {
    /**
     * Paths are flat keys here; Bukkit splits them at dots into nested sections.
     */
    public int getInt(String path, int def) { return values.get(path) instanceof Number n ? n.intValue() : def; }
    public long getLong(String path, long def) { return values.get(path) instanceof Number n ? n.longValue() : def; }
}
