// Stand-in for the v1_8_R3 server internals (stubs/) that CrankedEvents and triumph-gui reach.
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {
    private final String text;

    public ChatComponentText(String text) { this.text = text; }

    @Override public String getText() { return text; }
}
