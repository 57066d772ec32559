// Stand-in for the v1_8_R3 server internals (stubs/) that CrankedEvents and triumph-gui reach.
package net.minecraft.server.v1_8_R3;

/** A packet to a client; the stand-in client shows its toString. */
public interface Packet {
}
