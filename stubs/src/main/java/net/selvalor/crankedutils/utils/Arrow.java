// Stand-in for the maker's CrankedUtils plug-in (stubs/): its chat, faction and time helpers.
package net.selvalor.crankedutils.utils;

public class Arrow {
    public static String arrow() { return "\u00BB"; }
}
