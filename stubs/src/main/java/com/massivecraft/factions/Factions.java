// Stand-in for the Factions plug-in (stubs/): factions, their members and the wilderness, kept in plugins/Factions/factions.yml.
package com.massivecraft.factions;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

public class Factions {
    private static final Factions instance = new Factions();
    private final Map<String, Faction> factions = new LinkedHashMap<>();
    private final Map<UUID, Faction> members = new HashMap<>();

    private Factions() { factions.put("0", new Faction("0", "Wilderness")); }

    public static Factions getInstance() { return instance; }

    public Faction getFactionById(String id) { return factions.get(id); }

    /** The player's faction, the wilderness for a player in none. */
    public Faction getFaction(UUID player) { return members.getOrDefault(player, factions.get("0")); }

    /** Puts the player in the faction with that tag, made with the next free id if new. */
    public Faction join(UUID player, String tag) {
        Faction faction = factions.values().stream().filter(known -> known.getTag().equalsIgnoreCase(tag)).findFirst()
                .orElseGet(() -> add(String.valueOf(factions.size()), tag));
        members.put(player, faction);
        return faction;
    }

    private Faction add(String id, String tag) {
        Faction faction = new Faction(id, tag);
        factions.put(id, faction);
        return faction;
    }

    public void load(File file) {
        if (!file.exists()) return;
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        config.getKeys(false).forEach(id -> add(id, config.getString(id)));
    }

    public void save(File file) throws IOException {
        YamlConfiguration config = new YamlConfiguration();
        factions.values().forEach(faction -> config.set(faction.getId(), faction.getTag()));
        config.save(file);
    }
}
