// Stand-in for the v1_8_R3 server internals (stubs/) that CrankedEvents and triumph-gui reach.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

/** The server side of a CraftWorld: block writes land in its blocks. */
public class World {
    private final CraftWorld world;

    public World(CraftWorld world) { this.world = world; }

    public boolean setTypeAndData(BlockPosition position, IBlockData data, int flags) {
        world.getBlockAt(position.getX(), position.getY(), position.getZ()).setType(Material.getMaterial(Block.getId(data.getBlock())));
        return true;
    }

    public IBlockData getType(BlockPosition position) {
        return Block.getById(world.getBlockAt(position.getX(), position.getY(), position.getZ()).getType().getId()).getBlockData();
    }

    public Chunk getChunkAt(int x, int z) { return new Chunk(this); }

    /** The stand-in has no block physics. */
    public void applyPhysics(BlockPosition position, Block block) {}
}
