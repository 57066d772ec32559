// Stand-in for the CraftBukkit 1.8.8 server's start (stubs/): loads the worlds and the plug-in on the class path,
// then reads console lines from standard input (see the README for the list).
package org.bukkit.craftbukkit;

import com.golfing8.kore.FactionsKore;
import com.golfing8.kore.feature.KothFeature;
import com.massivecraft.factions.Factions;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;

import net.selvalor.bosses.BossPlugin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public final class Main {

    /**
     * CraftBukkit's main parses command-line options and starts the networked game server. This
     * one ignores its arguments and starts an in-process CraftServer in the working folder. It
     * passes each standard-input line to run until stop or end of input, then stops the server.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = start(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && run(server, line)) {
            // each line is one console command
        }
        stop(server, new File("."));
    }

    /** A server in that working folder with the plug-in of plugin.yml enabled. */
    public static CraftServer start(File folder, PrintStream out) throws ReflectiveOperationException {
        CraftServer server = new CraftServer(folder, out);
        Factions.getInstance().load(new File(folder, "plugins/Factions/factions.yml"));
        server.loadPlugin();
        return server;
    }

    public static void stop(CraftServer server, File folder) throws IOException {
        server.shutdown();
        Factions.getInstance().save(new File(folder, "plugins/Factions/factions.yml"));
    }

    /** Runs one console line; false for "stop". */
    public static boolean run(CraftServer server, String line) {
        String[] a = line.trim().split(" +");
        try {
            switch (a[0]) {
                case "": return true;
                case "stop": return false;
                case "join": server.join(a[1], a.length > 2 && a[2].equals("op")); break;
                case "quit": server.quit(player(server, a[1])); break;
                case "tick": server.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1); break;
                case "tp": player(server, a[1]).teleport(location(server.getWorld(a[2]), a, 3), PlayerTeleportEvent.TeleportCause.COMMAND); break;
                case "block": location(server.getWorld(a[1]), a, 2).getBlock().setType(Material.valueOf(a[5])); break;
                case "walk": walk(server, player(server, a[1]), a); break;
                case "use": call(server, new PlayerInteractEvent(player(server, a[1]), Action.RIGHT_CLICK_AIR, player(server, a[1]).getInventory().getItem(Integer.parseInt(a[2])), null)); break;
                case "click": call(server, new InventoryClickEvent(player(server, a[1]).getOpenInventory(), Integer.parseInt(a[2]), a.length > 3 && a[3].equals("right"))); break;
                case "damage": damage(server, player(server, a[1]), new EntityDamageEvent(player(server, a[1]), EntityDamageEvent.DamageCause.valueOf(a[2]), 1)); break;
                case "hit": damage(server, player(server, a[2]), new EntityDamageByEntityEvent(player(server, a[1]), player(server, a[2]), EntityDamageEvent.DamageCause.ENTITY_ATTACK, 1)); break;
                case "die": call(server, new PlayerDeathEvent(player(server, a[1]))); server.print(a[1] + " died"); break;
                case "faction": server.print(a[1] + " is in faction " + Factions.getInstance().join(player(server, a[1]).getUniqueId(), a[2]).getTag()); break;
                case "koth": kothFeature().createKoth(a[1], location(server.getWorld(a[2]), a, 3), location(server.getWorld(a[2]), a, 6)); break;
                case "capture": server.print(kothFeature().capture(kothFeature().getKoth(a[1]), player(server, a[2])) ? a[1] + " captured" : a[1] + " is not running"); break;
                case "slay": server.print(BossPlugin.getInstance().getBossRegister().getBossFromID(a[1]).kill(a.length > 2 ? player(server, a[2]) : null) ? a[1] + " died" : a[1] + "'s death was cancelled"); break;
                default:
                    if (a[0].startsWith("/")) server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
                    else if (a.length > 1 && a[1].startsWith("/")) chat(server, player(server, a[0]), line.trim().substring(a[0].length()).trim());
                    else server.print("Unknown console line: " + line);
            }
        } catch (RuntimeException e) {
            server.print("Cannot run '" + line + "': " + e);
        }
        return true;
    }

    private static CraftPlayer player(CraftServer server, String name) {
        CraftPlayer player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private static Location location(World world, String[] a, int from) {
        if (world == null) throw new IllegalArgumentException("no such world");
        double[] xyz = Arrays.stream(a, from, from + 3).mapToDouble(Double::parseDouble).toArray();
        return new Location(world, xyz[0], xyz[1], xyz[2]);
    }

    private static KothFeature kothFeature() { return FactionsKore.get().getFeature(KothFeature.class); }

    private static void call(CraftServer server, Event event) { server.getPluginManager().callEvent(event); }

    /** A command typed in chat: PlayerCommandPreprocessEvent, then dispatch unless cancelled. */
    private static void chat(CraftServer server, CraftPlayer player, String message) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        call(server, event);
        if (!event.isCancelled()) server.dispatchCommand(player, message.substring(1));
    }

    /** Moves within the player's world; stepping onto a pressure plate presses it. */
    private static void walk(CraftServer server, CraftPlayer player, String[] a) {
        Location to = location(player.getWorld(), a, 2);
        player.teleport(to, PlayerTeleportEvent.TeleportCause.UNKNOWN);
        Block block = to.getBlock();
        if (block.getType() == Material.GOLD_PLATE || block.getType() == Material.STONE_PLATE) {
            call(server, new PlayerInteractEvent(player, Action.PHYSICAL, null, block));
        }
    }

    private static void damage(CraftServer server, CraftPlayer player, EntityDamageEvent event) {
        call(server, event);
        if (!event.isCancelled()) player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
        server.print(player.getName() + " health: " + player.getHealth());
    }
}
