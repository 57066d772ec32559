/*
 * Gates teleports into the warp KOTH world and tracks who is banned from it. Entering requires the
 * warp KOTH to be active and the player not already banned; operators pass both checks after a
 * message. A successful entry bans the player at once. Leaving the world unbans them unless they
 * are in the recently-died collection filled by PlayerDeathListener, so only players who died or
 * hit the void keep their ban.
 */
package net.selvalor.events.listeners;

import net.selvalor.crankedutils.utils.Arrow;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.events.EventsPlugin;

import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerTeleportListener implements Listener {

    private final EventsPlugin plugin;

    public PlayerTeleportListener(EventsPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void playerTeleport(PlayerTeleportEvent e) {
        if(e.getFrom() == null || e.getTo() == null) return;

        // Ender pearl teleports skip both the entry checks and the ban bookkeeping.
        if(e.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL)) return;

        if(!e.getFrom().getWorld().getName().equals(EventsPlugin.WARP_KOTH_WORLD_NAME)
                && e.getTo().getWorld().getName().equals(EventsPlugin.WARP_KOTH_WORLD_NAME)) {

            // The active check comes first; when the KOTH is inactive an operator still gets in,
            // but the return skips banPlayerFromWarpKoth, so that entry is not recorded.
            if(!plugin.getWarpKothManager().isActive()) {
                if(!e.getPlayer().isOp()) {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(CC.translate("&5&lWarp Koth &8" + Arrow.arrow() + " &cThis koth is not currently active"));
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ANVIL_LAND, 1, 1);
                } else {
                    e.getPlayer().sendMessage(CC.translate("&5&lWarp Koth &8" + Arrow.arrow() + " &cKoth is not active, but OPs bypass!"));
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.LEVEL_UP, 1, 1);
                }

                return;
            }

            // A banned operator is let in the same way, and the return below adds no new ban.
            if (plugin.getWarpKothManager().isPlayerBannedFromWarpKoth(e.getPlayer())) {
                if (!e.getPlayer().isOp()) {
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(CC.translate("&5&lWarp Koth &8" + Arrow.arrow() + " &cYou are currently death banned from this warp!"));
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ANVIL_LAND, 1, 1);
                } else {
                    e.getPlayer().sendMessage(CC.translate("&5&lWarp Koth &8" + Arrow.arrow() + " &cYou are deathbanned, but OPs bypass!"));
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.LEVEL_UP, 1, 1);
                }
                return;
            }

            // Banning on entry marks the player as inside; a normal exit below removes it, so the
            // ban only lasts after a death or void damage.
            plugin.getWarpKothManager().banPlayerFromWarpKoth(e.getPlayer());
        } else if(e.getFrom().getWorld().getName().equals(EventsPlugin.WARP_KOTH_WORLD_NAME)
                && !e.getTo().getWorld().getName().equals(EventsPlugin.WARP_KOTH_WORLD_NAME)) {
            // A player still within the 60-tick window after dying keeps the ban set when they
            // entered.
            if(plugin.getWarpKothManager().getRecentlyDied().contains(e.getPlayer())) return;

            plugin.getWarpKothManager().unbanPlayerFromWarpKoth(e.getPlayer());
        }
    }
}
