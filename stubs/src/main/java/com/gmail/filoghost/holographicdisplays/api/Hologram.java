// Stand-in for the HolographicDisplays plug-in API (stubs/): holograms kept per plug-in.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Hologram {
    private final Location location;
    private final List<String> lines = new ArrayList<>();
    private final Runnable onDelete;

    Hologram(Location location, Runnable onDelete) { this.location = location.clone(); this.onDelete = onDelete; }

    public void appendTextLine(String text) { lines.add(text); }
    public List<String> getLines() { return lines; }
    public World getWorld() { return location.getWorld(); }
    public void delete() { onDelete.run(); }
}
