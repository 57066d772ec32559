// Stand-in for the Bukkit 1.8.8 API (stubs/): only what CrankedEvents, triumph-gui and matt-framework call.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), WATER(8), STATIONARY_WATER(9), WOOL(35), GOLD_PLATE(147), STONE_PLATE(70),
    SNOW_BLOCK(80), BEACON(138), BARRIER(166), CHEST(54), ENDER_PORTAL_FRAME(120), DIAMOND(264), STICK(280),
    FEATHER(288), SIGN(323), SNOW_BALL(332), BED(355), ARROW(262), EMERALD(388), MONSTER_EGG(383), SKULL_ITEM(397);

    private final int id;

    Material(int id) { this.id = id; }

    public int getId() { return id; }

    public static Material getMaterial(int id) {
        for (Material material : values()) if (material.id == id) return material;
        return null;
    }

    public static Material matchMaterial(String name) {
        // Numeric ids and names with spaces give null here, though Bukkit matches both.
        try { return valueOf(name.toUpperCase(java.util.Locale.ROOT)); } catch (IllegalArgumentException e) { return null; }
    }
}
