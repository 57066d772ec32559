// Stand-in for the maker's PvPTop plug-in (stubs/): faction points.
package net.selvalor.pvptop;

import java.util.HashMap;
import java.util.Map;

import net.selvalor.crankedutils.utils.FactionUtils;
import net.selvalor.pvptop.data.FactionData;

import org.bukkit.entity.Player;

public class PvPTopAPI {
    private static final Map<String, FactionData> data = new HashMap<>();

    /** The points of the player's faction. */
    public static FactionData getFactionData(Player player) {
        return data.computeIfAbsent(FactionUtils.getFaction(player).getId(), id -> new FactionData());
    }
}
