// Stand-in for the HolographicDisplays plug-in API (stubs/): holograms kept per plug-in.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Hologram {
    private final Location location;
    private final List<String> lines = new ArrayList<>();
    private final List<Hologram> owned;

    /** A hologram listed among its plug-in's holograms until deleted. */
    Hologram(Location location, List<Hologram> owned) { this.location = location.clone(); this.owned = owned; }

    public void appendTextLine(String text) { lines.add(text); }
    public List<String> getLines() { return lines; }
    public World getWorld() { return location.getWorld(); }
    public void delete() { owned.remove(this); }
}
