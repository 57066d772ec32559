/*
 * Starts the Citadel event by handing it to the FactionsKore KOTH feature. Unlike the Cerberus and
 * warp KOTH managers, startEvent neither sets this manager's active flag nor broadcasts anything.
 * The flag and the last capturing faction are fields set from outside through the setters, and
 * startEvent does nothing while the flag is true.
 */
package net.selvalor.events.managers;

import com.golfing8.kore.FactionsKore;
import com.golfing8.kore.feature.KothFeature;
import com.golfing8.kore.object.Koth;
import com.massivecraft.factions.Faction;

import net.selvalor.events.EventsPlugin;

public class CitadelManager {

    private final EventsPlugin plugin;

    private Faction lastFactionCaptured;
    private boolean active;

    public CitadelManager(EventsPlugin plugin) {
        this.plugin = plugin;

        active = false;
    }

    /**
     * Starts the FactionsKore KOTH named "Citadel"; KothStateChangeListener marks the Citadel active
     * once it has started.
     */
    public void startEvent() {
        if (isActive()) return;
        FactionsKore kore = FactionsKore.get();
        KothFeature kothFeature = kore == null ? null : kore.getFeature(KothFeature.class);
        // A missing plugin instance, a missing feature, a feature switched off and an unknown name
        // all collapse to a null KOTH, so one warning covers every case.
        Koth citadel = kothFeature == null || !kothFeature.isOn() ? null : kothFeature.getKoth("Citadel");
        if (citadel == null) {
            plugin.getLogger().warning("Cannot start Citadel: the FactionsKore KOTH feature is off or has no KOTH named 'Citadel'.");
            return;
        }
        // kothFeature is non-null here, because a non-null citadel can only come from the branch
        // where the feature exists and is on.
        kothFeature.startKoth(citadel);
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
