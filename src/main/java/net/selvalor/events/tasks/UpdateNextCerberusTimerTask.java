/*
 * Periodic step for the Cerberus event: it starts the event once the plugin's countdown reaches
 * zero and refreshes the inventory's information item. While the countdown stays at zero or below,
 * it calls startEvent on every run, and the manager's active check stops repeats.
 */
package net.selvalor.events.tasks;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.inventories.CerberusInventory;

import org.bukkit.scheduler.BukkitRunnable;

public class UpdateNextCerberusTimerTask extends BukkitRunnable {

    private final CerberusInventory cerberusInventory;

    private final EventsPlugin plugin;

    public UpdateNextCerberusTimerTask(EventsPlugin plugin) {
        this.plugin = plugin;
        cerberusInventory = plugin.getCerberusInventory();
    }

    @Override
    public void run() {
        // Below -1000 the run does nothing at all. For example, 0 or -500 start and refresh, but
        // -1001 skips both.
        if (plugin.getTimeUntilNextCerberus() < -1000) return;
        // check to see if cerberus event is due
        if (plugin.getTimeUntilNextCerberus() <= 0) {
            plugin.getCerberusManager().startEvent();
        }
        cerberusInventory.updateInformationItem();
    }
}
