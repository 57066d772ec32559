/*
 * Provides /warpkoth: the bare command opens the plugin's warp KOTH inventory UI for the player,
 * and start, gated by events.start, asks the warp KOTH manager to begin the event.
 */
package net.selvalor.events.commands;

import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.events.EventsPlugin;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@Command("warpkoth")
public class WarpKothCommand extends CommandBase {

    private final EventsPlugin plugin;
    
    public WarpKothCommand(EventsPlugin plugin) {
        this.plugin = plugin;
    }
    
    @Default
    public void defaultCommand(Player player) {
        plugin.getWarpKothInventory().getUI().open(player);
    }

    @SubCommand("start")
    @Permission("events.start")
    public void startCommand(CommandSender commandSender) {
        plugin.getWarpKothManager().startEvent();

        // Success is judged by reading isActive straight after startEvent; if it is still false,
        // the sender gets the failure notice.
        if (!plugin.getWarpKothManager().isActive()) {
            commandSender.sendMessage(
                    CC.translate("&cWarp KOTH could not start. Check WARP_KOTH_NAME and the FactionsKore KOTH arena configuration; see the console for details.")
            );
        }
    }

}
