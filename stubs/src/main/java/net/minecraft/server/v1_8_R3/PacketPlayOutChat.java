// Stand-in for the v1_8_R3 server internals (stubs/) that CrankedEvents and triumph-gui reach.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent text;
    private final byte position;

    /** Position 2 is the action bar above the hotbar. */
    public PacketPlayOutChat(IChatBaseComponent text, byte position) { this.text = text; this.position = position; }

    @Override
    public String toString() { return (position == 2 ? "(action bar) " : "") + text.getText(); }
}
