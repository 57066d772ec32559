package net.selvalor.events.managers;

import com.massivecraft.factions.Faction;

import net.selvalor.events.EventsPlugin;

/**
 * Holds the Citadel event state and the last capturing faction. The active flag starts false and
 * changes only through setActive.
 */
public class CitadelManager {

    private final EventsPlugin plugin;

    private Faction lastFactionCaptured;
    private boolean active;

    public CitadelManager(EventsPlugin plugin) {
        this.plugin = plugin;

        active = false;
    }

    public void startEvent() {
        if (isActive()) return;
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
