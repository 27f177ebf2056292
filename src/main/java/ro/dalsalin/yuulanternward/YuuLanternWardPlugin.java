/*
 * A Bukkit plugin that runs a repeating timer to slow nearby hostile mobs and stop them targeting
 * any eligible player who holds a lantern or stands near a placed one. onEnable starts the timer
 * that drives tickWard. tickWard checks each online player against the opt-out set, the permission
 * and hasWardSource, then applies slowness and passes the count to maybeNotify. The /lanternward
 * command edits the opt-out set or reloads config. Config values are reread on every tick, so a
 * reload takes effect on the next run.
 */
package ro.dalsalin.yuulanternward;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

public class YuuLanternWardPlugin extends JavaPlugin implements CommandExecutor {

    private static final String PREFIX = ChatColor.YELLOW + "[LanternWard] " + ChatColor.GRAY;

    /**
     * Players who ran /lanternward off; it is held only in memory, so it is empty again after a
     * restart.
     */
    private final Set<UUID> disabled = new HashSet<>();
    // Earliest time (epoch millis) at which each player may be notified again
    private final Map<UUID, Long> nextNotify = new HashMap<>();
    private BukkitTask wardTask;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        if (getCommand("lanternward") != null) {
            getCommand("lanternward").setExecutor(this);
        }

        // The same value serves as initial delay and period in ticks, floored at 10: a configured
        // 5 runs every 10 ticks, and the default runs every 20.
        long interval = Math.max(10L, getConfig().getLong("tick-interval", 20L));
        wardTask = getServer().getScheduler().runTaskTimer(this, new Runnable() {
            @Override
            public void run() {
                tickWard();
            }
        }, interval, interval);
    }

    @Override
    public void onDisable() {
        if (wardTask != null) {
            wardTask.cancel();
        }
    }

    private void tickWard() {
        // Each value is floored so a bad config cannot produce a zero radius, a too-short effect
        // or a negative amplifier.
        int wardRadius = Math.max(2, getConfig().getInt("ward-radius", 8));
        int slowDuration = Math.max(20, getConfig().getInt("slow-duration-ticks", 60));
        int slowAmplifier = Math.max(0, getConfig().getInt("slow-amplifier", 0));

        for (Player player : getServer().getOnlinePlayers()) {
            UUID uuid = player.getUniqueId();
            if (disabled.contains(uuid)) continue;
            if (!player.hasPermission("yuulanternward.use")) continue;
            if (!hasWardSource(player)) continue;

            int affected = 0;
            // The box reaches wardRadius blocks out from the player on every axis, so the default
            // 8 covers about 16 blocks across.
            for (Entity entity : player.getNearbyEntities(wardRadius, wardRadius, wardRadius)) {
                if (!(entity instanceof Monster)) continue;

                Monster monster = (Monster) entity;
                // Only a target that is this player is cleared; a monster chasing someone else
                // keeps its target but is still slowed below.
                if (monster.getTarget() != null && monster.getTarget().getUniqueId().equals(uuid)) {
                    monster.setTarget(null);
                }

                // The effect is reapplied on every tick. With the defaults (60-tick duration,
                // 20-tick interval) it never lapses while the ward holds. The flags make it
                // non-ambient, hide particles and show the icon.
                monster.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, slowDuration, slowAmplifier, false, false, true));
                affected++;
            }

            if (affected > 0) {
                maybeNotify(player, affected);
            }
        }
    }

    private boolean hasWardSource(Player player) {
        Material main = player.getInventory().getItemInMainHand().getType();
        Material off = player.getInventory().getItemInOffHand().getType();
        if (isLantern(main) || isLantern(off)) {
            return true;
        }

        // Held items are checked first, so this scan is skipped when a lantern is in hand. The
        // scan covers (2*search+1)² columns by 5 layers: the default 4 gives 9*9*5 = 405 block
        // reads per player per tick, stopping at the first lantern.
        int search = Math.max(1, getConfig().getInt("lantern-search-radius", 4));
        Location base = player.getLocation();
        for (int x = -search; x <= search; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -search; z <= search; z++) {
                    Block block = base.getWorld().getBlockAt(base.getBlockX() + x, base.getBlockY() + y, base.getBlockZ() + z);
                    if (isLantern(block.getType())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean isLantern(Material material) {
        return material == Material.LANTERN || material == Material.SOUL_LANTERN;
    }

    private void maybeNotify(Player player, int affected) {
        long now = System.currentTimeMillis();
        UUID uuid = player.getUniqueId();
        // The cooldown is floored at one second, so the default 4 gives 4000 ms between messages.
        long cooldownMs = Math.max(1L, getConfig().getLong("notify-cooldown-seconds", 4L)) * 1000L;

        // A player with no entry defaults to 0, so the first repel always sends a message.
        long nextAllowed = nextNotify.getOrDefault(uuid, 0L);
        if (now < nextAllowed) return;

        nextNotify.put(uuid, now + cooldownMs);
        player.sendMessage(PREFIX + ChatColor.GREEN + "Ward repelled " + affected + " hostile mobs.");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(PREFIX + "Only players can use this command.");
            return true;
        }

        Player player = (Player) sender;
        UUID uuid = player.getUniqueId();

        // A bare /lanternward also reports status.
        if (args.length == 0 || "status".equalsIgnoreCase(args[0])) {
            boolean enabled = !disabled.contains(uuid);
            player.sendMessage(PREFIX + "System: " + (enabled ? ChatColor.GREEN + "ON" : ChatColor.RED + "OFF"));
            return true;
        }

        String sub = args[0].toLowerCase(Locale.ROOT);
        if ("on".equals(sub)) {
            disabled.remove(uuid);
            player.sendMessage(PREFIX + ChatColor.GREEN + "LanternWard enabled.");
            return true;
        }

        if ("off".equals(sub)) {
            disabled.add(uuid);
            player.sendMessage(PREFIX + ChatColor.RED + "LanternWard disabled.");
            return true;
        }

        if ("reload".equals(sub)) {
            // Only reload checks the permission; on and off work for any player.
            if (!player.hasPermission("yuulanternward.use")) {
                player.sendMessage(PREFIX + ChatColor.RED + "No permission.");
                return true;
            }
            reloadConfig();
            player.sendMessage(PREFIX + ChatColor.GREEN + "Config reloaded.");
            return true;
        }

        player.sendMessage(PREFIX + "Usage: /lanternward [status|on|off|reload]");
        return true;
    }
}
