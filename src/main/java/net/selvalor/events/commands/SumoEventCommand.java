/*
 * Handles the /sumo command: join and leave act on the Sumo game held in the plugin's mini game
 * register, and the bare command prints help. Join runs a fixed chain of checks (game registered,
 * state, capacity, empty inventory) and stops at the first that fails, telling the player why.
 * Every message text comes from the language config, with placeholders such as {game} and {player}
 * filled in before sending.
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
import net.selvalor.events.game.games.SumoMiniGame;
import net.selvalor.events.utils.Utils;
import net.selvalor.events.utils.configuration.ConfigManager;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

@Command("sumo")
public class SumoEventCommand extends CommandBase {


    private final MiniGameRegister miniGameRegister;
    /**
     * Loaded once at construction; each command then looks up its message keys in this config.
     */
    private final FileConfiguration languageFile;


    public SumoEventCommand(EventsPlugin plugin) {
        this.miniGameRegister = plugin.getMiniGameRegister();
        this.languageFile = plugin.getConfigManager().getConfig(ConfigManager.ConfigFile.LANGUAGE);

    }

    @SubCommand("join")
    public void joinSumo(Player sender) {

        // With no Sumo game registered, the command silently does nothing. The game is then looked
        // up again and cast, so whatever is registered under SUMO must be a SumoMiniGame.
        if(miniGameRegister.getMiniGame(MiniGameType.SUMO) == null) {
            return;
        }

        SumoMiniGame sumoMiniGame = (SumoMiniGame) miniGameRegister.getMiniGame(MiniGameType.SUMO);

        if(sumoMiniGame.getMiniGameState() == MiniGameState.IN_PROGRESS) {
            sender.sendMessage(Utils.color(languageFile.getString("messages.event.already-in-progress")
                    .replace("{game}", "Sumo")));
            return;
        }

        // Together with the check above, a join gets through only when the state is neither
        // IN_PROGRESS nor NOT_STARTED.
        if(sumoMiniGame.getMiniGameState() == MiniGameState.NOT_STARTED) {
            sender.sendMessage(Utils.color(languageFile.getString("messages.event.not-started")
                    .replace("{game}", "Sumo")));
            return;
        }

        // isFull compares max-players with the current participant count, so with max 8 and 8
        // participants the ninth join is refused.
        if(sumoMiniGame.isFull()) {
            sender.sendMessage(Utils.color(languageFile.getString("messages.event.full")
                    .replace("{game}", "Sumo")));
            return;
        }

        // Joining requires Utils.isInventoryEmpty to report true for the sender.
        if(!Utils.isInventoryEmpty(sender)) {
            sender.sendMessage(Utils.color(languageFile.getString("messages.event.inventory-empty")));
            return;
        }


        // The join happens before the broadcast, so {amount} is read after joinMiniGame returns;
        // for example, the third player to join sees 3 against {max}.
        sumoMiniGame.joinMiniGame(sender);

        sumoMiniGame.sendMessageToAllParticipants(languageFile.getString("messages.event.player-joined")
                .replace("{game}", "Sumo")
                .replace("{player}", sender.getName())
                .replace("{amount}", String.valueOf(sumoMiniGame.getParticipants().size()))
                .replace("{max}", String.valueOf(sumoMiniGame.getMaxPlayers())));
    }

    @SubCommand("leave")
    public void leaveSumo(Player sender) {



        if(miniGameRegister.getMiniGame(MiniGameType.SUMO) == null) {
            return;
        }

        SumoMiniGame sumoMiniGame = (SumoMiniGame) miniGameRegister.getMiniGame(MiniGameType.SUMO);

        // Spectators also pass this check, so they can use leave as well as participants.
        if(!sumoMiniGame.isParticipant(sender) && !sumoMiniGame.isSpectator(sender)) {
            sender.sendMessage(Utils.color(languageFile.getString("messages.event.not-participant")
                    .replace("{game}", "Sumo")));
            return;
        }

        // The broadcast follows the leave, so {amount} is the count after the leave is handled and
        // goes only to those still in the participant map.
        sumoMiniGame.leaveMiniGame(sender);

        sumoMiniGame.sendMessageToAllParticipants(languageFile.getString("messages.event.player-left")
                .replace("{game}", "Sumo")
                .replace("{player}", sender.getName())
                .replace("{amount}", String.valueOf(sumoMiniGame.getParticipants().size()))
                .replace("{max}", String.valueOf(sumoMiniGame.getMaxPlayers())));
    }


    /**
     * Takes any CommandSender, so the console can read the help too, while join and leave require
     * a Player.
     */
    @Default
    public void doHelp(CommandSender sender) {
        List<String> helpMessageList = languageFile.getStringList("messages.sumo-help-message");
        String[] helpMessage = new String[helpMessageList.size()];
        // The array is sized to the list so toArray fills it in place; every line is colored and
        // then sent. An empty list sends no lines.
        helpMessage = Utils.color(helpMessageList.toArray(helpMessage));
        sender.sendMessage(helpMessage);
    }
}
