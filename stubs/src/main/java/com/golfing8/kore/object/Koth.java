// Stand-in for the FactionsKore plug-in (stubs/): its KOTH feature, arenas and events.
package com.golfing8.kore.object;

import org.bukkit.Location;

public class Koth {
    private final String name;
    private final Location anchorOne, anchorTwo;
    private boolean active;

    public Koth(String name, Location anchorOne, Location anchorTwo) { this.name = name; this.anchorOne = anchorOne; this.anchorTwo = anchorTwo; }

    public String getName() { return name; }
    public Location getAnchorOne() { return anchorOne; }
    public Location getAnchorTwo() { return anchorTwo; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
}
