/*
 * Counts down a mini-game that is in the STARTING state. It broadcasts the remaining count at
 * fixed marks and, at 1, starts the game if enough participants have joined; otherwise it restarts
 * the count. A second counter caps the total number of runs at 300, after which the game is
 * stopped.
 */
package net.selvalor.events.game.tasks;

import net.selvalor.events.game.MiniGame;
import net.selvalor.events.game.MiniGameState;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class MiniGameCountDown extends BukkitRunnable {

    private final MiniGame<?> miniGame;

    private int countdown;
    private int disableCountdown;

    public MiniGameCountDown(MiniGame<?> miniGame) {
        this.miniGame = miniGame;
        this.countdown = miniGame.getCountdownTime();
        // This limit is shared across all restarts and is never reset when the main countdown
        // starts over.
        this.disableCountdown = 300;
    }

    @Override
    public void run() {


        // Once the game leaves STARTING through some other path, this task ends itself.
        if (miniGame.getMiniGameState() != MiniGameState.STARTING) {
            cancel();
            return;
        }

        if (disableCountdown <= 0) {
            miniGame.stopMiniGame();
            cancel();
            return;
        }

        if (countdown == miniGame.getCountdownTime() ||
                countdown == 120 ||
                countdown == 60 ||
                countdown == 45 ||
                countdown == 30 ||
                countdown == 15 ||
                countdown == 10 ||
                countdown == 5 ||
                countdown == 3 ||
                countdown == 2 ||
                countdown == 1) {
            Bukkit.broadcastMessage(miniGame.getCountdownMessage().replace("{time}", countdown + "s"));
        }

        if (countdown == 1) {
            if (miniGame.getParticipants().size() >= miniGame.getMinPlayers()) {
                miniGame.startMiniGame();
                cancel();
                return;
            } else {
                // With too few participants, the count is set to the full time plus one so the
                // decrement below lands back on getCountdownTime(). For example, 60 becomes 61 and
                // then 60, so the opening broadcast repeats on the next run.
                countdown = miniGame.getCountdownTime() + 1;
            }
        }
        countdown--;
        disableCountdown--;
    }
}
