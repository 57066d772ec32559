/*
 * Writes and updates blocks through the server's internal world handle instead of the Bukkit block
 * API. Each Block overload just unpacks the world and coordinates and delegates. Every world
 * overload casts to CraftWorld, so it works only with the CraftBukkit implementation of this
 * server version.
 */
package net.selvalor.events.utils;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Blocks;
import net.minecraft.server.v1_8_R3.IBlockData;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public final class BlockUtil {

    /**
     * Looked up once and reused for every setAir call.
     */
    private static final IBlockData AIR = Blocks.AIR.getBlockData();

    public static void setBlockFast(Block bukkitBlock, int id, byte data, boolean applyPhysics) {
        setBlockFast(bukkitBlock.getWorld(), bukkitBlock.getX(), bukkitBlock.getY(), bukkitBlock.getZ(), id, data, applyPhysics);
    }

    public static void setBlockFast(World bukkitWorld, int x, int y, int z, int blockId, byte data, boolean applyPhysics) {
        net.minecraft.server.v1_8_R3.World nmsWorld = ((CraftWorld) bukkitWorld).getHandle();
        BlockPosition bp = new BlockPosition(x, y, z);
        // The combined ID puts the data value above the low 12 bits of the ID. For example, id 35
        // with data 14 gives 35 + (14 << 12) = 35 + 57344 = 57379.
        IBlockData ibd = net.minecraft.server.v1_8_R3.Block.getByCombinedId(blockId + (data << 12));
        // Flag 2 sends the change to clients; 3 also notifies neighbouring blocks, which is the
        // physics option.
        nmsWorld.setTypeAndData(bp, ibd, applyPhysics ? 3 : 2);
        // also write the block state directly into the chunk
        nmsWorld.getChunkAt(x >> 4, z >> 4).a(bp, ibd);
    }

    public static void setAir(Block bukkitBlock, boolean applyPhysics) {
        setAir(bukkitBlock.getWorld(), bukkitBlock.getX(), bukkitBlock.getY(), bukkitBlock.getZ(), applyPhysics);
    }

    public static void setAir(World bukkitWorld, int x, int y, int z, boolean applyPhysics) {
        // Unlike setBlockFast, this writes only through setTypeAndData and makes no direct chunk
        // write.
        BlockPosition bp = new BlockPosition(x, y, z);
        ((CraftWorld) bukkitWorld).getHandle().setTypeAndData(bp, AIR, applyPhysics ? 3 : 2);
    }

    public static void updatePhysics(World bukkitWorld, int x, int y, int z) {
        net.minecraft.server.v1_8_R3.World nmsWorld = ((CraftWorld) bukkitWorld).getHandle();
        BlockPosition bp = new BlockPosition(x, y, z);
        // Passes the block currently at the position, so neighbours react to whatever is there
        // now, e.g. after a batch of setBlockFast calls made with physics off.
        nmsWorld.applyPhysics(bp, nmsWorld.getType(bp).getBlock());
    }
}
