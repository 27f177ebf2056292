// Bukkit stand-in.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
    public final PlayerInventory inventory = new PlayerInventory();
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    public final List<Entity> nearby = new ArrayList<>();
    private final Location location;

    public Player(Location location) { this.location = location; }

    public Location getLocation() { return location; }
    public PlayerInventory getInventory() { return inventory; }
    public boolean hasPermission(String name) { return permissions.contains(name); }
    public void sendMessage(String message) { messages.add(message); }
    /**
     * Ignores the box sizes and returns the nearby list itself; Bukkit returns a new list of the
     * entities inside that box.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) { return nearby; }
}
