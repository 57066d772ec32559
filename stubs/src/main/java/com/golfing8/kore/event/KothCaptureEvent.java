// Stand-in for the FactionsKore plug-in (stubs/): its KOTH feature, arenas and events.
package com.golfing8.kore.event;

import com.golfing8.kore.object.Koth;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class KothCaptureEvent extends Event {
    private final Koth koth;
    private final Player playerCapper;

    public KothCaptureEvent(Koth koth, Player playerCapper) { this.koth = koth; this.playerCapper = playerCapper; }

    public Koth getKoth() { return koth; }
    public Player getPlayerCapper() { return playerCapper; }
}
