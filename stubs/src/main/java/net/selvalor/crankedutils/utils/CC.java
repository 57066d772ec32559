// Stand-in for the maker's CrankedUtils plug-in (stubs/): its chat, faction and time helpers.
package net.selvalor.crankedutils.utils;

import org.bukkit.ChatColor;

public class CC {
    public static final String Aqua = "\u00A7b";
    public static final String GreenB = "\u00A7a\u00A7l";
    public static final String RedB = "\u00A7c\u00A7l";
    public static final String YellowB = "\u00A7e\u00A7l";

    public static String translate(String text) { return ChatColor.translateAlternateColorCodes('&', text); }
}
