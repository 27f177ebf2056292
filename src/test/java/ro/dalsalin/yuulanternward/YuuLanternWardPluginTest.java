/*
 * Drives the plugin through the Bukkit stubs: each test gets a server that enables the plugin
 * named in plugin.yml, runs its scheduled tasks and /lanternward commands by hand, then checks the
 * zombie's target and potion effects and the player's chat.
 */
package ro.dalsalin.yuulanternward;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.junit.Test;

public class YuuLanternWardPluginTest {
    private final Server server = new Server();
    private final Player player = new Player(new Location(server.world, 0, 64, 0));
    private final Monster zombie = new Monster();

    public YuuLanternWardPluginTest() throws Exception {
        // World keys blocks by [x, y, z]; the lantern sits at (4, 62, -4), off the player's (0,
        // 64, 0).
        server.world.blocks.put(List.of(4, 62, -4), Material.SOUL_LANTERN);
        player.nearby.add(zombie);
        server.players.add(player);
    }

    private void command(String... args) {
        server.dispatchCommand(player, "lanternward", args);
    }

    private String said() {
        // Drops each color code (§ and the next character, as the ChatColor stub prints them) and
        // the chat prefix.
        return String.join("|", player.messages).replaceAll("\u00a7.|\\[LanternWard\\] ", "");
    }

    @Test
    public void wardRepelsMonstersNearALanternUntilStopped() {
        zombie.setTarget(player);
        player.permissions.add("yuulanternward.use");
        server.runTasks();
        server.runTasks();
        server.plugin.onDisable();
        server.runTasks();
        assertEquals(null, zombie.getTarget());
        assertEquals(2, zombie.effects.size());
        assertEquals(60, zombie.effects.get(1).duration());
        assertEquals("Ward repelled 1 hostile mobs.", said());
    }

    @Test
    public void commandsSwitchTheWardAndReloadItsConfig() {
        server.runTasks();
        command("off");
        command();
        command("reload");
        player.permissions.add("yuulanternward.use");
        server.runTasks();
        server.plugin.configFile.put("slow-duration-ticks", 100);
        command("reload");
        command("ON");
        command("x");
        // This sender is a CommandSender but no Player, and it writes into the player's message
        // list, so its reply shows in said().
        server.dispatchCommand(player.messages::add, "lanternward");
        assertEquals("LanternWard disabled.|System: OFF|No permission.|Config reloaded.|LanternWard enabled.|Usage: "
                + "/lanternward [status|on|off|reload]|Only players can use this command.", said());
        server.runTasks();
        assertEquals(100, zombie.effects.get(0).duration());
    }
}
