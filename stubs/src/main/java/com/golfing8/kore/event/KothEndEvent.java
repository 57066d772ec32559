// Stand-in for the FactionsKore plug-in (stubs/): its KOTH feature, arenas and events.
package com.golfing8.kore.event;

import com.golfing8.kore.object.Koth;

import org.bukkit.event.CancellableEvent;

public class KothEndEvent extends CancellableEvent {
    private final Koth koth;

    public KothEndEvent(Koth koth) { this.koth = koth; }

    public Koth getKoth() { return koth; }
}
