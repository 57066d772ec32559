/*
 * Periodic step for the warp KOTH event: once the plugin's countdown reaches zero it calls
 * startEvent on each run and refreshes the inventory's information item. The manager's active flag
 * keeps a running KOTH from being started twice.
 */
package net.selvalor.events.tasks;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.inventories.WarpKothInventory;

import org.bukkit.scheduler.BukkitRunnable;

public class UpdateNextWarpKothTimerTask extends BukkitRunnable {

    private final WarpKothInventory warpKothInventory;

    private final EventsPlugin plugin;

    public UpdateNextWarpKothTimerTask(EventsPlugin plugin) {
        this.plugin = plugin;
        warpKothInventory = plugin.getWarpKothInventory();
    }

    @Override
    public void run() {
        // Below -1000 the run returns before anything happens. For example, -1000 still starts and
        // refreshes, but -1001 does neither.
        if (plugin.getTimeUntilNextWarpKoth() < -1000) return;
        // check to see if warp koth event is due
        if (plugin.getTimeUntilNextWarpKoth() <= 0) {
            plugin.getWarpKothManager().startEvent();
        }
        warpKothInventory.updateInformationItem();
    }
}
