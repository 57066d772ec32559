// Stand-in for the HolographicDisplays plug-in API (stubs/): holograms kept per plug-in.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * Holograms are only listed per plug-in here and never spawned in a world, as HolographicDisplays
 * does.
 */
public class HologramsAPI {
    private static final Map<Plugin, List<Hologram>> holograms = new HashMap<>();

    public static Hologram createHologram(Plugin plugin, Location location) {
        List<Hologram> owned = holograms.computeIfAbsent(plugin, key -> new ArrayList<>());
        Hologram hologram = new Hologram(location, owned);
        owned.add(hologram);
        return hologram;
    }

    public static Collection<Hologram> getHolograms(Plugin plugin) {
        return new ArrayList<>(holograms.getOrDefault(plugin, new ArrayList<>()));
    }
}
