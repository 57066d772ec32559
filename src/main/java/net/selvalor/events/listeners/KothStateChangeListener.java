/*
 * Keeps the Citadel and warp KOTH managers in step with KOTH start, end and capture events, and
 * refreshes the events inventory's KOTH item for any other KOTH. Citadel is recognised by the
 * exact name "Citadel" and warp KOTHs by the warp manager. Anything else falls through to a
 * refresh of the inventory item 5 ticks later.
 */
package net.selvalor.events.listeners;

import com.golfing8.kore.event.KothCaptureEvent;
import com.golfing8.kore.event.KothEndEvent;
import com.golfing8.kore.event.KothStartEvent;
import com.massivecraft.factions.Faction;

import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.events.EventsPlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class KothStateChangeListener implements Listener {

    private final EventsPlugin plugin;

    public KothStateChangeListener(EventsPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * At MONITOR with ignoreCancelled this runs after other listeners and only sees starts that
     * none of them cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void checkKothStart(KothStartEvent e) {
        if(e.getKoth() == null) return;

        if(e.getKoth().getName().equals("Citadel")) {
            plugin.getCitadelManager().setActive(true);
            return;
        }

        if(plugin.getWarpKothManager().isWarpKoth(e.getKoth())) {
            // The active flag is read from the KOTH one tick later instead of assumed from the
            // event, and the manager is set only when its value differs.
            plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
                boolean active = e.getKoth().isActive();
                if(plugin.getWarpKothManager().isActive() != active) {
                    plugin.getWarpKothManager().setActive(active);
                }
            }, 1L);
            return;
        }

        // For KOTHs that are neither Citadel nor warp, only the inventory item is refreshed and
        // neither manager is touched.
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            plugin.getEventsInventory().updateKothItem();
        }, 5L);
    }

    /**
     * Runs at HIGH without ignoreCancelled, so it also acts on end events that another listener
     * cancelled.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void checkKothEnd(KothEndEvent e) {
        if(e.getKoth() == null) return;

        if(e.getKoth().getName().equals("Citadel")) {
            plugin.getCitadelManager().setActive(false);
            return;
        }

        if(plugin.getWarpKothManager().isWarpKoth(e.getKoth())) {
            // Unlike the start path, the warp manager is cleared at once instead of re-reading the
            // KOTH a tick later.
            plugin.getWarpKothManager().setActive(false);
            return;
        }

        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            plugin.getEventsInventory().updateKothItem();
        }, 5L);
    }

    @EventHandler
    public void onKothCapture(KothCaptureEvent e) {
        // Captures without a player capper are ignored, and only warp KOTH captures are recorded;
        // WarpKothInventory shows that record as the last faction.
        if(e.getPlayerCapper() == null) return;
        Faction faction = FactionUtils.getFaction(e.getPlayerCapper());

        if(plugin.getWarpKothManager().isWarpKoth(e.getKoth())) {
            plugin.getWarpKothManager().setLastFactionCaptured(faction);
        }
    }
}
