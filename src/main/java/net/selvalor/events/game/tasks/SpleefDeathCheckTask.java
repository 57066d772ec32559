/*
 * Eliminates spleef participants who end up in water. While the game is IN_PROGRESS, each run
 * checks the block at every participant's location and removes anyone standing in water through
 * leaveMiniGame.
 */
package net.selvalor.events.game.tasks;

import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.games.SpleefMiniGame;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SpleefDeathCheckTask extends BukkitRunnable {

    private final SpleefMiniGame miniGame;

    public SpleefDeathCheckTask(SpleefMiniGame miniGame) {
        this.miniGame = miniGame;
    }

    @Override
    public void run() {

        if (miniGame.getMiniGameState() != MiniGameState.IN_PROGRESS) {
            cancel();
            return;
        }

        miniGame.getParticipants().forEach((uuid, spleefPlayer) -> {
            if (isPlayerInWater(spleefPlayer.getPlayer())) {
                miniGame.leaveMiniGame(spleefPlayer.getPlayer());
            }
        });
    }

    private boolean isPlayerInWater(Player player) {

        // This is the block at the player's own position; both flowing and stationary water count.
        Material material = player.getLocation().getBlock().getType();

        return (material == Material.WATER || material == Material.STATIONARY_WATER);
    }
}
