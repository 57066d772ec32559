// Stand-in for the v1_8_R3 server internals (stubs/) that CrankedEvents and triumph-gui reach.
package net.minecraft.server.v1_8_R3;

public class Chunk {
    private final World world;

    public Chunk(World world) { this.world = world; }

    public IBlockData a(BlockPosition position, IBlockData data) {
        world.setTypeAndData(position, data, 0);
        return data;
    }
}
