// Stand-in for the FactionsKore plug-in (stubs/): its KOTH feature, arenas and events.
package com.golfing8.kore.event;

import com.golfing8.kore.object.Koth;

import org.bukkit.event.CancellableEvent;

public class KothStartEvent extends CancellableEvent {
    private final Koth koth;

    public KothStartEvent(Koth koth) { this.koth = koth; }

    public Koth getKoth() { return koth; }
}
