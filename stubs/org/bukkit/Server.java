// Stand-in for a Minecraft server running Bukkit, with no distances or ticks.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final World world = new World();
    public final List<Player> players = new ArrayList<>();
    public final Map<String, Command> commands = new HashMap<>();
    public final JavaPlugin plugin;
    private final List<Runnable> tasks = new ArrayList<>();

    public Server() throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.onEnable();
    }

    public List<Player> getOnlinePlayers() { return players; }

    public BukkitScheduler getScheduler() {
        // Delay and period are ignored: each task runs once per runTasks call until cancelled, not
        // on Bukkit's tick schedule.
        return (owner, task, delay, period) -> {
            tasks.add(task);
            return () -> tasks.remove(task);
        };
    }

    public void runTasks() { new ArrayList<>(tasks).forEach(Runnable::run); }

    /**
     * Calls the executor directly, skipping the permission check Bukkit makes for a command that
     * declares one.
     */
    public void dispatchCommand(CommandSender sender, String label, String... args) {
        Command command = commands.get(label);
        command.executor.onCommand(sender, command, label, args);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Player player = new Player(new Location(server.world, 0, 64, 0));
        player.permissions.add("yuulanternward.use");
        player.inventory.mainHand = new ItemStack(Material.LANTERN);
        Monster zombie = new Monster();
        zombie.setTarget(player);
        player.nearby.add(zombie);
        server.players.add(player);
        server.runTasks();
        server.dispatchCommand(player, "lanternward");
        player.messages.forEach(System.out::println);
        System.out.println("Zombie target: " + zombie.getTarget() + ", effects: " + zombie.effects);
    }
}
