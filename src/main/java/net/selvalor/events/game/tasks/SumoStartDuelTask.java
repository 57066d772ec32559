/*
 * Runs the pre-fight countdown for a sumo duel. On each run it teleports both fighters to their
 * fight locations and shows them a title with the remaining count; after five counts it shows GO!
 * and stops. The duel pair is captured at construction, and the task cancels early if the game
 * leaves IN_PROGRESS or a duel slot in the game becomes empty.
 */
package net.selvalor.events.game.tasks;

import net.selvalor.crankedutils.utils.CC;
import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.games.SumoMiniGame;
import net.selvalor.events.game.players.SumoPlayer;
import net.selvalor.events.utils.Utils;

import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class SumoStartDuelTask extends BukkitRunnable {

    private final SumoMiniGame miniGame;

    private int countdown;
    private final SumoPlayer left;
    private final SumoPlayer right;

    public SumoStartDuelTask(SumoMiniGame miniGame) {
        this.miniGame = miniGame;
        this.countdown = 5;
        // Captured once. The null check in run reads the game's current pair, but the teleports
        // and titles use these saved players.
        this.left = miniGame.getDuelPlayers().getLeft();
        this.right = miniGame.getDuelPlayers().getRight();
    }

    @Override
    public void run() {
        if (miniGame.getMiniGameState() != MiniGameState.IN_PROGRESS) {
            cancel();
            return;
        }

        if (miniGame.getDuelPlayers().getLeft() == null || miniGame.getDuelPlayers().getRight() == null) {
            cancel();
            return;
        }

        if (countdown <= 0) {

            // Title "GO!"
            Utils.sendTitle(left.getPlayer(), CC.YellowB + "GO!", "", 10, 40, 10);
            Utils.sendTitle(right.getPlayer(), CC.YellowB + "GO!", "", 10, 40, 10);

            cancel();
            return;
        }

        // This is repeated on every count, so the fighters are put back at their spots until GO!
        // appears.
        left.getPlayer().teleport(miniGame.getFightLocationOne(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
        right.getPlayer().teleport(miniGame.getFightLocationTwo(), PlayerTeleportEvent.TeleportCause.UNKNOWN);

        // Counts 5 and 4 show green; counts 3 down to 1 show red.
        String color = countdown >= 4 ? CC.GreenB : CC.RedB;

        Utils.sendTitle(left.getPlayer(), color + countdown, "", 10, 40, 10);
        Utils.sendTitle(right.getPlayer(), color + countdown, "", 10, 40, 10);

        countdown--;
    }
}
