/*
 * Runs the Cerberus boss event: startEvent spawns the boss registered under the ID "cerberus" at a
 * fixed Nether location, raises the active flag and announces the spawn to every online player.
 * The active flag and the last capturing faction are plain fields that other code reads and sets
 * through the accessors, and startEvent only ever sets the flag to true.
 */
package net.selvalor.events.managers;

import com.massivecraft.factions.Faction;

import net.selvalor.bosses.BossPlugin;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.events.EventsPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class CerberusManager {

    /**
     * Resolved once, when the class loads. The same coordinates are typed by hand into the chat
     * announcement, so moving the spawn means editing both places.
     */
    private static final Location spawnLocation = new Location(Bukkit.getWorld("world_nether"), -8, 36, -124);

    private final EventsPlugin plugin;

    private Faction lastFactionCaptured;
    private boolean active;

    public CerberusManager(EventsPlugin plugin) {
        this.plugin = plugin;

        active = false;
    }

    public void startEvent() {
        // Returning early while active keeps repeated calls, such as a due timer firing on every
        // run, from spawning a second boss.
        if (isActive()) return;
        // spawn boss
        BossPlugin.getInstance().getBossRegister().getBossFromID("cerberus").spawnBoss(spawnLocation);

        // Set only after the spawn call, so if spawning throws, the flag stays false and a later
        // call can try again.
        setActive(true);

        for (Player player : Bukkit.getOnlinePlayers()) {
            player.playSound(player.getLocation(), Sound.ENDERDRAGON_GROWL, 2, 2);
            player.sendMessage(CC.translate(""));
            player.sendMessage(CC.translate("&6&lCerberus Boss"));
            player.sendMessage(CC.translate("&fThe &6Cerberus &fhas just spawned"));
            player.sendMessage(CC.translate("&fin the &6Nether &fat &6x: -8, y: 36, z: -124"));
            player.sendMessage(CC.translate(""));
        }
    }

    public Faction getLastFactionCaptured() {
        return lastFactionCaptured;
    }

    public void setLastFactionCaptured(Faction lastFactionCaptured) {
        this.lastFactionCaptured = lastFactionCaptured;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
