/*
 * Ends the current sumo duel when a fighter lands in water. While the game is IN_PROGRESS, each
 * run checks that both duel slots hold online players. It then checks the left fighter first and,
 * only if that fighter is dry, the right one. The fighter who stays out of the water is passed to
 * choseWinner first, and the other one second.
 */
package net.selvalor.events.game.tasks;

import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.games.SumoMiniGame;
import net.selvalor.events.game.players.SumoPlayer;

import org.bukkit.Material;
import org.bukkit.scheduler.BukkitRunnable;

public class SumoDeathCheckTask extends BukkitRunnable {

    private final SumoMiniGame miniGame;

    public SumoDeathCheckTask(SumoMiniGame miniGame) {
        this.miniGame = miniGame;
    }

    @Override
    public void run() {

        if (miniGame.getMiniGameState() != MiniGameState.IN_PROGRESS) {
            cancel();
            return;
        }

        // If a slot is empty, has no player, or holds an offline player, the run just returns
        // without cancelling and tries again next time.
        if (miniGame.getDuelPlayers().getLeft() == null || miniGame.getDuelPlayers().getRight() == null) return;
        if (miniGame.getDuelPlayers().getLeft().getPlayer() == null || miniGame.getDuelPlayers().getRight().getPlayer() == null) return;
        if (!miniGame.getDuelPlayers().getLeft().getPlayer().isOnline() || !miniGame.getDuelPlayers().getRight().getPlayer().isOnline()) return;


        // Check if a player is in water using isPlayerInWater method for both players
        if (isPlayerInWater(miniGame.getDuelPlayers().getLeft())) {
            // If both fighters are in water on the same run, the left check wins, so the right
            // player is chosen as the winner.
            miniGame.choseWinner(miniGame.getDuelPlayers().getRight().getPlayer(), miniGame.getDuelPlayers().getLeft().getPlayer());
        } else if (isPlayerInWater(miniGame.getDuelPlayers().getRight())) {
            miniGame.choseWinner(miniGame.getDuelPlayers().getLeft().getPlayer(), miniGame.getDuelPlayers().getRight().getPlayer());
        }
    }

    // Determines whether a player is in water or not by checking their location
    private boolean isPlayerInWater(SumoPlayer sumoPlayer) {

        Material material = sumoPlayer.getPlayer().getLocation().getBlock().getType();

        return (material == Material.WATER || material == Material.STATIONARY_WATER);
    }
}
