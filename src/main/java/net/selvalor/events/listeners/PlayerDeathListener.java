/*
 * Applies the warp KOTH death ban. A player who dies in the warp KOTH world, or takes void damage
 * there, is told they are banned and added to the warp manager's recently-died collection for 60
 * ticks (three seconds). While they are in it, PlayerTeleportListener skips its unban when they
 * teleport out, so the ban set on entry stays in place.
 */
package net.selvalor.events.listeners;

import net.selvalor.crankedutils.utils.Arrow;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.events.EventsPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathListener implements Listener {

    private final EventsPlugin plugin;

    public PlayerDeathListener(EventsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void playerDeath(PlayerDeathEvent e) {
        if(e.getEntity() == null) return;

        // The world is matched by name here but by World object in the void handler; both use
        // WARP_KOTH_WORLD_NAME.
        if(!e.getEntity().getWorld().getName().equals(EventsPlugin.WARP_KOTH_WORLD_NAME)) return;
        e.getEntity().sendMessage(CC.translate("&5&lWarp Koth &8" + Arrow.arrow() + " &cYou have been death banned from /warp koth until the next event"));
        plugin.getWarpKothManager().getRecentlyDied().add(e.getEntity());

        // The entry is dropped 60 ticks later, which is the window in which teleporting out of the
        // world does not unban the player.
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> plugin.getWarpKothManager().getRecentlyDied().remove(e.getEntity()), 60);

    }

    /**
     * LOWEST priority makes this run before other listeners, so they receive the void damage
     * already cancelled.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void playerTakeDamageFromVoid(EntityDamageEvent e) {
        if(e.getEntity() == null) return;

        if(!(e.getEntity() instanceof Player)) return;

        Player player = (Player) e.getEntity();

        if(!player.getWorld().equals(Bukkit.getWorld(EventsPlugin.WARP_KOTH_WORLD_NAME))) return;

        if(!e.getCause().equals(EntityDamageEvent.DamageCause.VOID)) return;

        // The void damage itself is cancelled, but the player is added for the ban the same way as
        // after a real death.
        e.setCancelled(true);
        player.sendMessage(CC.translate("&5&lWarp Koth &8" + Arrow.arrow() + " &cYou have been death banned from /warp koth until the next event"));
        plugin.getWarpKothManager().getRecentlyDied().add(player);

        plugin.getServer().getScheduler().runTaskLater(plugin, () -> plugin.getWarpKothManager().getRecentlyDied().remove(player), 60);
    }

}
