/*
 * Serves /event and /events by calling getNewEventsUI on the plugin's events inventory on every
 * invocation and opening the result for the player.
 */
package net.selvalor.events.commands;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.events.EventsPlugin;

import org.bukkit.entity.Player;

@Command("event")
@Alias("events")
public class EventsCommand extends CommandBase {

  private final EventsPlugin plugin;

  public EventsCommand(EventsPlugin plugin) {
    this.plugin = plugin;
  }

  @Default
  public void baseCommand(Player sender) {
    plugin.getEventsInventory().getNewEventsUI().open(sender);
  }

}
