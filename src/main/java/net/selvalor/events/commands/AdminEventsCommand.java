/*
 * Serves the /aevent admin command and its aliases, each subcommand gated by the cranked.admin
 * permission. start, stop and info share one flow: the typed name is upper-cased and matched
 * against the MiniGameType constants, the matching game is looked up in the register, and a null
 * result ends the command with a fixed message. list prints every type, reload reloads the config
 * files and then the mini-games, and the default handler prints the help lines from the language
 * file.
 */
package net.selvalor.events.commands;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.mattstudios.mf.annotations.Alias;
import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.game.MiniGame;
import net.selvalor.events.game.MiniGameRegister;
import net.selvalor.events.game.MiniGameType;
import net.selvalor.events.utils.Utils;
import net.selvalor.events.utils.configuration.ConfigManager;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

@Command("aevent")
@Alias({"aevents", "adminevent", "adminevents"})
public class AdminEventsCommand extends CommandBase {

  // Taken from the plugin in the constructor, so the plugin must already have built its register
  // and config manager before this command is created.
  private final MiniGameRegister miniGameRegister;
  private final ConfigManager configManager;
  private final EventsPlugin plugin;

  public AdminEventsCommand(EventsPlugin plugin) {
    this.plugin = plugin;
    this.miniGameRegister = plugin.getMiniGameRegister();
    this.configManager = plugin.getConfigManager();
  }

  @SubCommand("start")
  @Permission("cranked.admin")
  public void startEvent(CommandSender sender, String eventName) {
    // The noneMatch check runs before valueOf, which throws IllegalArgumentException for an
    // unknown name; Locale.ROOT keeps the casing independent of the server locale, so "sumo"
    // becomes "SUMO" everywhere.
    if (Arrays.stream(MiniGameType.values()).noneMatch(miniGameType -> miniGameType.name().equals(eventName.toUpperCase(Locale.ROOT)))) {
      sender.sendMessage(Utils.color(configManager.getConfig(ConfigManager.ConfigFile.LANGUAGE).getString("messages.invalid-event-name")));
      return;
    }

    MiniGameType miniGameType = MiniGameType.valueOf(eventName.toUpperCase(Locale.ROOT));
    MiniGame<?> miniGame = miniGameRegister.getMiniGame(miniGameType);
    // A type with no registered game returns null here, and the command stops with a message
    // instead of calling methods on null.
    if (miniGame == null) {
      sender.sendMessage(Utils.color("&cThat event is unavailable because its world is not loaded."));
      return;
    }
    miniGame.startMiniGameCountDown();
  }

  @SubCommand("stop")
  @Permission("cranked.admin")
  public void stopEvent(CommandSender sender, String eventName) {
    if (Arrays.stream(MiniGameType.values()).noneMatch(miniGameType -> miniGameType.name().equals(eventName.toUpperCase(Locale.ROOT)))) {
      sender.sendMessage(Utils.color(configManager.getConfig(ConfigManager.ConfigFile.LANGUAGE).getString("messages.invalid-event-name")));
      return;
    }

    MiniGameType miniGameType = MiniGameType.valueOf(eventName.toUpperCase(Locale.ROOT));
    MiniGame<?> miniGame = miniGameRegister.getMiniGame(miniGameType);
    if (miniGame == null) {
      sender.sendMessage(Utils.color("&cThat event is unavailable because its world is not loaded."));
      return;
    }

    miniGame.stopMiniGame();
  }

  @SubCommand("list")
  @Permission("cranked.admin")
  public void listEvent(CommandSender sender) {
    sender.sendMessage(Utils.color(configManager.getConfig(ConfigManager.ConfigFile.LANGUAGE).getString("messages.event.list-header")));
    // Iterates every MiniGameType constant, not only the registered games, so types whose game is
    // unavailable are listed too; each name goes through Utils.toNiceString into the {event}
    // placeholder.
    Arrays.stream(MiniGameType.values()).forEach(game -> sender.sendMessage(Utils.color(configManager.getConfig(ConfigManager.ConfigFile.LANGUAGE).getString("messages.event.list-format").replace("{event}", Utils.toNiceString(game.name())))));
  }

  @SubCommand("info")
  @Permission("cranked.admin")
  public void eventInformation(CommandSender sender, String eventName) {
    if (Arrays.stream(MiniGameType.values()).noneMatch(miniGameType -> miniGameType.name().equals(eventName.toUpperCase(Locale.ROOT)))) {
      sender.sendMessage(Utils.color(configManager.getConfig(ConfigManager.ConfigFile.LANGUAGE).getString("messages.invalid-event-name")));
      return;
    }

    MiniGameType miniGameType = MiniGameType.valueOf(eventName.toUpperCase(Locale.ROOT));
    MiniGame<?> miniGame = miniGameRegister.getMiniGame(miniGameType);
    if (miniGame == null) {
      sender.sendMessage(Utils.color("&cThat event is unavailable because its world is not loaded."));
      return;
    }

    // Builds one multi-line colored message from the game's world name, spawn coordinates, state,
    // player limits and current participant count.
    Location spawnLocation = miniGame.getSpawnLocation();
    sender.sendMessage(Utils.color(
        "\n&a* &7Minigame &8- &a" + Utils.toNiceString(miniGameType.name()) + "\n" +
        "&a* &7World name: &a" + miniGame.getGameWorld().getName() + "\n" +
        "&a* &7Spawn location: &7X: &a" + spawnLocation.getX() + " &7Y: &a" + spawnLocation.getY() + " &7Z: &a" + spawnLocation.getZ() + "\n" +
        "&a* &7Event state: &a" + Utils.toNiceString(miniGame.getMiniGameState().name()) + "\n" +
        "&a* &7Min/Max players: &a" + miniGame.getMinPlayers() + "&8/&a" + miniGame.getMaxPlayers() + "\n" +
        "&a* &7Amount of participants: &a" + miniGame.getParticipants().size() + "\n"
    ));
  }

  @SubCommand("reload")
  @Permission("cranked.admin")
  public void reloadEvent(CommandSender sender) {
    // The files are reloaded before the mini-games; the warning about interrupted events is sent
    // after both reloads have already run.
    plugin.getConfigManager().reloadFiles();
    miniGameRegister.reloadMiniGames();
    sender.sendMessage(Utils.color("&aReload Successful"));
    sender.sendMessage(Utils.color("&cWarning: &7Reloading the events will interrupt any ongoing events"));
  }

  @Default
  @Permission("cranked.admin")
  public void doHelp(CommandSender sender) {
    // Bukkit returns an empty list for a missing path, in which case an empty array is sent;
    // otherwise every line is colored and sent in order.
    List<String> helpMessageList = this.configManager.getConfig(ConfigManager.ConfigFile.LANGUAGE).getStringList("messages.events-help-message");
    String[] helpMessage = new String[helpMessageList.size()];
    helpMessage = Utils.color(helpMessageList.toArray(helpMessage));
    sender.sendMessage(helpMessage);
  }
}
