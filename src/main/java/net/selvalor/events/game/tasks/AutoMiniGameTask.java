/*
 * Scheduled runnable that picks the next mini-game and starts its countdown. Each run asks the
 * manager for the next type, looks it up in the register, and starts that game's countdown. On
 * every path it records the current time as the manager's last mini-game time.
 */
package net.selvalor.events.game.tasks;

import net.selvalor.events.game.MiniGame;
import net.selvalor.events.game.MiniGameManager;
import net.selvalor.events.game.MiniGameRegister;
import net.selvalor.events.game.MiniGameType;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoMiniGameTask extends BukkitRunnable {

    private final MiniGameManager miniGameManager;
    private final MiniGameRegister miniGameRegister;

    @Override
    public void run() {

        // When nobody is online, the event is skipped, but the time is still recorded, just as on
        // the other paths.
        if (Bukkit.getOnlinePlayers().size() == 0) {
            Bukkit.getConsoleSender().sendMessage("&6[AstroEvents] Not enough online players to start the event");
            miniGameManager.setLastMiniGameTime(System.currentTimeMillis());
            return;
        }

        MiniGameType nextMiniGame = miniGameManager.getNextMiniGame();

        MiniGame<?> miniGame = miniGameRegister.getMiniGame(nextMiniGame);

        // An unregistered type is skipped without changing the previous mini-game.
        if (miniGame == null) {
            miniGameManager.setLastMiniGameTime(System.currentTimeMillis());
            return;
        }

        miniGame.startMiniGameCountDown();

        miniGameManager.setLastMiniGameTime(System.currentTimeMillis());
        // The previous mini-game is updated only after a countdown has actually started.
        miniGameManager.setPreviousMiniGame(nextMiniGame);
    }

    public AutoMiniGameTask(MiniGameManager miniGameManager, MiniGameRegister miniGameRegister) {
        this.miniGameManager = miniGameManager;
        this.miniGameRegister = miniGameRegister;
    }
}
