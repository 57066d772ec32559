// Stand-in for the v1_8_R3 server internals (stubs/) that CrankedEvents and triumph-gui reach.
package net.minecraft.server.v1_8_R3;

/** A block type by its numeric id; block data values are not kept. */
public class Block {
    private final int id;

    private Block(int id) { this.id = id; }

    public IBlockData getBlockData() { return () -> this; }

    public static Block getById(int id) { return new Block(id); }

    public static int getId(Block block) { return block.id; }

    /** The id sits in the low 12 bits, the data above them. */
    public static IBlockData getByCombinedId(int combined) { return getById(combined & 4095).getBlockData(); }
}
