// Stand-in for the CraftBukkit 1.8.8 server (v1_8_R3) (stubs/): the host CrankedEvents runs on.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

/** A world of blocks: air unless set. */
public class CraftWorld implements World {
    private final String name;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private final net.minecraft.server.v1_8_R3.World handle = new net.minecraft.server.v1_8_R3.World(this);

    public CraftWorld(String name) { this.name = name; }

    public net.minecraft.server.v1_8_R3.World getHandle() { return handle; }

    @Override public String getName() { return name; }
    /**
     * The spawn is always 0.5, 64, 0.5 in this stub, unlike CraftBukkit, which returns the spawn
     * point stored for the world.
     */
    @Override public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }
    @Override public Block getBlockAt(Location location) { return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ()); }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        List<Integer> key = Arrays.asList(x, y, z);
        return new Block() {
            @Override public World getWorld() { return CraftWorld.this; }
            @Override public int getX() { return x; }
            @Override public int getY() { return y; }
            @Override public int getZ() { return z; }
            @Override public Location getLocation() { return new Location(CraftWorld.this, x, y, z); }
            @Override public Material getType() { return blocks.getOrDefault(key, Material.AIR); }

            @Override
            public void setType(Material type) {
                if (type == Material.AIR) blocks.remove(key); else blocks.put(key, type);
            }
        };
    }

    @Override
    public String toString() { return "CraftWorld{name=" + name + "}"; }
}
