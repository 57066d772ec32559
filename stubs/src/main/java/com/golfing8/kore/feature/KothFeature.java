// Stand-in for the FactionsKore plug-in (stubs/): its KOTH feature, arenas and events.
package com.golfing8.kore.feature;

import com.golfing8.kore.event.KothCaptureEvent;
import com.golfing8.kore.event.KothEndEvent;
import com.golfing8.kore.event.KothStartEvent;
import com.golfing8.kore.object.Koth;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class KothFeature {
    private final Map<String, Koth> koths = new LinkedHashMap<>();

    public boolean isOn() { return true; }
    public Koth getKoth(String name) { return koths.get(name); }
    public Collection<Koth> getKoths() { return new ArrayList<>(koths.values()); }

    /** Defines (or redefines) an arena by its two corners. */
    public Koth createKoth(String name, Location cornerOne, Location cornerTwo) {
        Koth koth = new Koth(name, cornerOne, cornerTwo);
        koths.put(name, koth);
        Bukkit.getConsoleSender().sendMessage("[FactionsKore] KOTH " + name + " defined");
        return koth;
    }

    /** Starts the KOTH unless a listener cancels its KothStartEvent. */
    public void startKoth(Koth koth) {
        KothStartEvent event = new KothStartEvent(koth);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        koth.setActive(true);
        Bukkit.getConsoleSender().sendMessage("[FactionsKore] KOTH " + koth.getName() + " started");
    }

    /** The player caps a running KOTH: KothCaptureEvent, then the KOTH ends with KothEndEvent. */
    public boolean capture(Koth koth, Player capper) {
        if (!koth.isActive()) return false;
        Bukkit.getPluginManager().callEvent(new KothCaptureEvent(koth, capper));
        koth.setActive(false);
        Bukkit.getPluginManager().callEvent(new KothEndEvent(koth));
        return true;
    }
}
