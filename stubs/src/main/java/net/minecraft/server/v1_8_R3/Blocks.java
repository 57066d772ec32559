// Stand-in for the v1_8_R3 server internals (stubs/) that CrankedEvents and triumph-gui reach.
package net.minecraft.server.v1_8_R3;

public class Blocks {
    public static final Block AIR = Block.getById(0);
}
