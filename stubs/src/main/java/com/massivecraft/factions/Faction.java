// Stand-in for the Factions plug-in (stubs/): factions, their members and the wilderness, kept in plugins/Factions/factions.yml.
package com.massivecraft.factions;

public class Faction {
    private final String id;
    private final String tag;

    Faction(String id, String tag) { this.id = id; this.tag = tag; }

    public String getId() { return id; }
    public String getTag() { return tag; }

    /** The wilderness (id 0) is not a player faction. */
    public boolean isNormal() { return !id.equals("0"); }
}
