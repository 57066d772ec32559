/*
 * Serves /parkour for players, with join, leave and checkpoint subcommands and a help message as
 * the default. Each subcommand fetches the PARKOUR game from the register, returns without any
 * message when it is null, and casts it to ParkourMiniGame. join and leave announce the change to
 * all participants with the updated count, using templates from the language file.
 */
package net.selvalor.events.commands;

import java.util.List;

import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.game.MiniGameRegister;
import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.MiniGameType;
import net.selvalor.events.game.games.ParkourMiniGame;
import net.selvalor.events.utils.Utils;
import net.selvalor.events.utils.configuration.ConfigManager;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

@Command("parkour")
public class ParkourEventCommand extends CommandBase {

  private final MiniGameRegister miniGameRegister;
  /**
   * Read once in the constructor, so every message this command sends comes from this
   * configuration object.
   */
  private final FileConfiguration languageFile;

  public ParkourEventCommand(EventsPlugin plugin) {
    this.miniGameRegister = plugin.getMiniGameRegister();
    this.languageFile = plugin.getConfigManager().getConfig(ConfigManager.ConfigFile.LANGUAGE);
  }

  @SubCommand("join")
  public void joinParkour(Player sender) {
    if (miniGameRegister.getMiniGame(MiniGameType.PARKOUR) == null) {
      return;
    }

    // The cast requires the register to hold a ParkourMiniGame under PARKOUR.
    ParkourMiniGame parkourMiniGame = (ParkourMiniGame) miniGameRegister.getMiniGame(MiniGameType.PARKOUR);

    // Checks run in order: in progress, not started, full, then inventory; any state other than
    // IN_PROGRESS and NOT_STARTED passes through to the capacity check.
    if (parkourMiniGame.getMiniGameState() == MiniGameState.IN_PROGRESS) {
      sender.sendMessage(Utils.color(languageFile.getString("messages.event.already-in-progress").replace("{game}", "Parkour")));
      return;
    }

    if (parkourMiniGame.getMiniGameState() == MiniGameState.NOT_STARTED) {
      sender.sendMessage(Utils.color(languageFile.getString("messages.event.not-started").replace("{game}", "Parkour")));
      return;
    }

    if (parkourMiniGame.isFull()) {
      sender.sendMessage(Utils.color(languageFile.getString("messages.event.full").replace("{game}", "Parkour")));
      return;
    }

    // A player whose inventory holds items is refused and told to empty it before joining.
    if (!Utils.isInventoryEmpty(sender)) {
      sender.sendMessage(Utils.color(languageFile.getString("messages.event.inventory-empty")));
      return;
    }

    parkourMiniGame.joinMiniGame(sender);
    // Sent after joinMiniGame, so {amount} counts the new player: with 4 participants before and a
    // maximum of 20, it shows 5 and 20.
    parkourMiniGame.sendMessageToAllParticipants(
        languageFile.getString("messages.event.player-joined")
            .replace("{game}", "Parkour")
            .replace("{player}", sender.getName())
            .replace("{amount}", String.valueOf(parkourMiniGame.getParticipants().size()) )
            .replace("{max}", String.valueOf(parkourMiniGame.getMaxPlayers()))
    );
  }

  @SubCommand("leave")
  public void leaveParkour(Player sender) {
    if (miniGameRegister.getMiniGame(MiniGameType.PARKOUR) == null) {
      return;
    }

    ParkourMiniGame parkourMiniGame = (ParkourMiniGame) miniGameRegister.getMiniGame(MiniGameType.PARKOUR);

    if (!parkourMiniGame.isParticipant(sender)) {
      sender.sendMessage(Utils.color(languageFile.getString("messages.event.not-participant").replace("{game}", "Parkour")));
      return;
    }

    parkourMiniGame.leaveMiniGame(sender);
    // Sent after leaveMiniGame, so {amount} no longer counts the leaver: 5 participants before
    // gives 4.
    parkourMiniGame.sendMessageToAllParticipants(
        languageFile.getString("messages.event.player-left")
            .replace("{game}", "Parkour")
            .replace("{player}", sender.getName())
            .replace("{amount}", String.valueOf(parkourMiniGame.getParticipants().size()) )
            .replace("{max}", String.valueOf(parkourMiniGame.getMaxPlayers()))
    );
  }

  @SubCommand("checkpoint")
  public void checkpointParkour(Player sender) {
    if (miniGameRegister.getMiniGame(MiniGameType.PARKOUR) == null) {
      return;
    }

    ParkourMiniGame parkourMiniGame = (ParkourMiniGame) miniGameRegister.getMiniGame(MiniGameType.PARKOUR);

    if (!parkourMiniGame.isParticipant(sender)) {
      sender.sendMessage(Utils.color(languageFile.getString("messages.event.not-participant").replace("{game}", "Parkour")));
      return;
    }
    // Only participants reach this call; everyone else gets the not-participant message.
    parkourMiniGame.teleportParticipantToCheckpoint(sender);
  }

  @Default
  public void doHelp(CommandSender sender) {
    // Same help pattern as AdminEventsCommand, reading the parkour-help-message list from the
    // language file.
    List<String> helpMessageList = this.languageFile.getStringList("messages.parkour-help-message");
    String[] helpMessage = new String[helpMessageList.size()];
    helpMessage = Utils.color(helpMessageList.toArray(helpMessage));
    sender.sendMessage(helpMessage);
  }
}
