/*
 * Alternates scheduled mini games between Sumo and Parkour, and tracks when the next one is due.
 * startAutoMiniGameTask starts the repeating AutoMiniGameTask and stamps lastMiniGameTime, and the
 * time-until methods count down from that stamp.
 */
package net.selvalor.events.game;

import lombok.Getter;
import lombok.Setter;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.game.tasks.AutoMiniGameTask;
import net.selvalor.events.utils.Utils;

@Getter @Setter
public class MiniGameManager {

    private final MiniGameRegister miniGameRegister;
    private static final long TIME_BETWEEN_EVENTS_IN_SECS = 7200L;
    private long lastMiniGameTime;

    private MiniGameType previousMiniGame;
    private AutoMiniGameTask autoMiniGameTask;

    private final EventsPlugin plugin;

    /**
     * Manager of mini games, will start the next game and manages switching between them.
     */
    public MiniGameManager(EventsPlugin plugin) {
        miniGameRegister = plugin.getMiniGameRegister();
        previousMiniGame = MiniGameType.SUMO;
        this.plugin = plugin;
    }


    // 2 hour loop - run every 2 hours (144000 L)
    public void startAutoMiniGameTask() {
        autoMiniGameTask = new AutoMiniGameTask(this, miniGameRegister);
        // 144000 ticks is 7200 seconds at Bukkit's nominal 20 ticks per second, matching
        // TIME_BETWEEN_EVENTS_IN_SECS, and it is used as both the first delay and the repeat
        // period.
        autoMiniGameTask.runTaskTimer(plugin, 144000L, 144000L);
        this.lastMiniGameTime = System.currentTimeMillis();

    }

    public MiniGameType getNextMiniGame() {
        // Only PARKOUR leads to SUMO; any other previous value gives PARKOUR, so with the
        // constructor's SUMO the first pick is Parkour.
        return previousMiniGame == MiniGameType.PARKOUR ? MiniGameType.SUMO : MiniGameType.PARKOUR;
    }

    public long getTimeInMsUntilNextMiniGame() {
        // For example, 30 minutes after the stamp the result is 7,200,000 - 1,800,000 = 5,400,000
        // ms. It turns negative once the interval has passed.
        return lastMiniGameTime + (TIME_BETWEEN_EVENTS_IN_SECS * 1000L) - System.currentTimeMillis();
    }

    public String getTimeUntilNextMiniGame() {
        return Utils.getSecondsAsString(getTimeInMsUntilNextMiniGame() / 1000L);
    }

}
