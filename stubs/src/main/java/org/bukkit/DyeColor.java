// Stand-in for the Bukkit 1.8.8 API (stubs/): only what CrankedEvents, triumph-gui and matt-framework call.
package org.bukkit;

public enum DyeColor {
    WHITE(0), RED(14), BLACK(15);

    private final byte woolData;

    DyeColor(int woolData) { this.woolData = (byte) woolData; }

    public byte getWoolData() { return woolData; }
}
