/*
 * Shows each parkour participant the elapsed run time in their action bar, measured from the
 * game's start time. The task stops once the game leaves IN_PROGRESS or has no participants left.
 */
package net.selvalor.events.game.tasks;

import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.games.ParkourMiniGame;
import net.selvalor.events.utils.Utils;

import org.bukkit.scheduler.BukkitRunnable;

public class ParkourTimeTask extends BukkitRunnable {

    private final ParkourMiniGame miniGame;

    public ParkourTimeTask(ParkourMiniGame miniGame) {
        this.miniGame = miniGame;
    }

    @Override
    public void run() {

        if (miniGame.getMiniGameState() != MiniGameState.IN_PROGRESS || miniGame.getParticipants().isEmpty()) {
            this.cancel();
            return;
        }

        // Milliseconds since the start divided by 1000 gives whole seconds before formatting; for
        // example, 125400 ms gives 125.
        String time = Utils.getTimeFromSecsToMins((System.currentTimeMillis() - miniGame.getStartTime()) / 1000);


        miniGame.getParticipants().forEach((uuid, parkourPlayer) -> {
            Utils.sendActionBarMessage(parkourPlayer.getPlayer(), Utils.color(miniGame.getParkourTimeMessage().replace("{time}", time)));
        });
    }
}
