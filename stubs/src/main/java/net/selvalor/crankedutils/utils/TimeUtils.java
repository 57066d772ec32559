// Stand-in for the maker's CrankedUtils plug-in (stubs/): its chat, faction and time helpers.
package net.selvalor.crankedutils.utils;

import java.util.ArrayList;
import java.util.List;

public class TimeUtils {
    /** For example 93784000 gives "1 day, 2 hours, 3 minutes, 4 seconds"; zero parts are left out. */
    public static String formatMillisecondsInFull(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long[] amounts = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        String[] units = {"day", "hour", "minute", "second"};
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < amounts.length; i++) {
            if (amounts[i] > 0) parts.add(amounts[i] + " " + units[i] + (amounts[i] == 1 ? "" : "s"));
        }
        return parts.isEmpty() ? "0 seconds" : String.join(", ", parts);
    }
}
