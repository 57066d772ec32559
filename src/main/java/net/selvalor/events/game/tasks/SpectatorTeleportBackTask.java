/*
 * Keeps spectators near the game. On each run, any spectator in the game world who is more than
 * 200 blocks from the spawn location is teleported back to it. The task cancels itself when the
 * game is NOT_STARTED.
 */
package net.selvalor.events.game.tasks;

import net.selvalor.events.game.MiniGame;
import net.selvalor.events.game.MiniGameState;

import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class SpectatorTeleportBackTask extends BukkitRunnable {

    private final MiniGame<?> game;

    public SpectatorTeleportBackTask(MiniGame<?> game) {
        this.game = game;
    }

    @Override
    public void run() {

        if (game.getMiniGameState() == MiniGameState.NOT_STARTED) {
            cancel();
            return;
        }

        game.getSpectators().forEach(spectator -> {
            if (spectator.getPlayer() == null) return;
            // Location.distance throws for locations in different worlds, so spectators elsewhere
            // are filtered out by world name first.
            if (!spectator.getPlayer().getWorld().getName().equals(game.getGameWorld().getName())) return;
            if (game.getSpawnLocation().distance(spectator.getPlayer().getLocation()) > 200) {
                spectator.getPlayer().teleport(game.getSpawnLocation(), PlayerTeleportEvent.TeleportCause.UNKNOWN);
            }
        });
    }
}
