// Stand-in for the maker's CrankedUtils plug-in (stubs/): its chat, faction and time helpers.
package net.selvalor.crankedutils.utils;

import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;

import org.bukkit.entity.Player;

public class FactionUtils {
    public static Faction getFaction(Player player) { return Factions.getInstance().getFaction(player.getUniqueId()); }
}
