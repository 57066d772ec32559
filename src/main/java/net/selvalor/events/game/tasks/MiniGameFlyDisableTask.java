/*
 * Repeatedly strips flight from every non-operator participant while the mini-game is in any state
 * other than NOT_STARTED. The task cancels itself once the game is back in NOT_STARTED.
 */
package net.selvalor.events.game.tasks;

import net.selvalor.events.game.MiniGame;
import net.selvalor.events.game.MiniGameState;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class MiniGameFlyDisableTask extends BukkitRunnable {

    private final MiniGame<?> miniGame;

    public MiniGameFlyDisableTask(MiniGame<?> miniGame) {
        this.miniGame = miniGame;
    }

    @Override
    public void run() {

        if (miniGame.getMiniGameState() == MiniGameState.NOT_STARTED) {
            cancel();
            return;
        }
        miniGame.getParticipants().forEach((uuid, participant) -> {

            Player player = Bukkit.getPlayer(uuid);

            // Operators keep both flight permission and active flight; for everyone else,
            // allow-flight and flying are cleared separately.
            if (player.getAllowFlight() && !player.isOp()) {
                player.setAllowFlight(false);
            }

            if (player.isFlying() && !player.isOp()) {
                player.setFlying(false);
            }
        });
    }
}
