// Bukkit stand-in; configFile is the plugin's config.yml.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public Server server;
    public Map<String, Object> configFile;
    private FileConfiguration config;

    public abstract void onEnable();
    public abstract void onDisable();

    public Server getServer() { return server; }
    public Command getCommand(String name) { return server.commands.get(name); }

    public void saveDefaultConfig() {
        if (configFile == null) configFile = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
    }
    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }
    /**
     * Copies configFile instead of reading config.yml from disk as Bukkit does, so configFile must
     * be set first.
     */
    public void reloadConfig() { config = new FileConfiguration(new HashMap<>(configFile)); }
}
