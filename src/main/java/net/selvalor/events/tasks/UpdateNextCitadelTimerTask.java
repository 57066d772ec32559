/*
 * Periodic step for the Citadel event: it calls startEvent while the plugin's countdown is at zero
 * or below and refreshes the inventory's information item. Because startEvent doesn't set the
 * active flag, each due run can call startKoth again until the flag is set elsewhere.
 */
package net.selvalor.events.tasks;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.inventories.CitadelInventory;

import org.bukkit.scheduler.BukkitRunnable;

public class UpdateNextCitadelTimerTask extends BukkitRunnable {

    private final CitadelInventory citadelInventory;

    private final EventsPlugin plugin;

    public UpdateNextCitadelTimerTask(EventsPlugin plugin) {
        this.plugin = plugin;
        citadelInventory = plugin.getCitadelInventory();
    }

    @Override
    public void run() {
        // Values below -1000 skip both the start and the refresh, while 0 to -1000 still do both.
        if (plugin.getTimeUntilNextCitadel() < -1000) return;
        // check to see if citadel event is due
        if (plugin.getTimeUntilNextCitadel() <= 0) {
            plugin.getCitadelManager().startEvent();
        }
        citadelInventory.updateInformationItem();
    }
}
