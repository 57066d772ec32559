/*
 * Serves /cerberus: with no arguments it opens the Cerberus menu for the player, and "start",
 * gated by events.start, calls the Cerberus manager's startEvent. Both are looked up through the
 * plugin at call time, so they must exist only once the command runs.
 */
package net.selvalor.events.commands;

import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.events.EventsPlugin;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@Command("cerberus")
public class CerberusCommand extends CommandBase {

  private final EventsPlugin plugin;

  public CerberusCommand(EventsPlugin plugin) {
    this.plugin = plugin;
  }

  @Default
  public void defaultCommand(Player player) {
    this.plugin.getCerberusInventory().getUI().open(player);
  }

  @SubCommand("start")
  @Permission("events.start")
  public void startCommand(CommandSender commandSender) {
    this.plugin.getCerberusManager().startEvent();
  }

}
