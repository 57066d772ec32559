/*
 * Keeps at most one live minigame per MiniGameType and hooks each one into Bukkit's event system.
 * initialize() builds the parkour and sumo games and registers each one whose world is loaded,
 * putting it in the map and registering its listeners. unregisterAll() stops every game, removes
 * its listeners and empties the map. reloadMiniGames() runs these two steps in that order, so
 * games are rebuilt from their configuration.
 */
package net.selvalor.events.game;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;

import net.selvalor.events.EventsPlugin;
import net.selvalor.events.game.games.ParkourMiniGame;
import net.selvalor.events.game.games.SumoMiniGame;

import org.bukkit.event.HandlerList;

public class MiniGameRegister {

    private final EventsPlugin plugin;
    @Getter
    private final Map<MiniGameType, MiniGame<?>> miniGames;

    public MiniGameRegister(EventsPlugin plugin) {
        this.plugin = plugin;
        this.miniGames = new HashMap<>();
    }

    public void initialize() {
        registerAll(
                new ParkourMiniGame(plugin),
                new SumoMiniGame(plugin)
        );
    }

    private void registerAll(MiniGame<?>... miniGames) {
        for (MiniGame<?> miniGame : miniGames) {
            register(miniGame);
        }
    }

    /**
     * A game whose world is null is skipped with a warning, so getMiniGame returns null for its
     * type. An exception here is caught and only its game name is printed to standard error, and
     * the remaining games still register.
     */
    private void register(MiniGame<?> miniGame) {
        try {
            if (miniGame.getGameWorld() == null) {
                plugin.getLogger().warning("Skipping " + miniGame.getMiniGameType().name() + " minigame because world '" + miniGame.getConfiguration().getString("world") + "' is not loaded.");
                return;
            }

            miniGames.put(miniGame.getMiniGameType(), miniGame);

            plugin.getServer().getPluginManager().registerEvents(miniGame, plugin);
        } catch (Exception e) {
            System.err.println("Failed to register minigame: " + miniGame.getMiniGameType().name());
        }
    }

    /**
     * Each game is stopped before its listeners are removed, so its participants are handled by
     * its own stop logic first.
     */
    public void unregisterAll() {
        miniGames.forEach((miniGameType, miniGame) -> {
            miniGame.stopMiniGame();
            HandlerList.unregisterAll(miniGame);
        });

        miniGames.clear();
    }

    private void unregister(MiniGame<?> miniGame) {
        miniGame.stopMiniGame();
        HandlerList.unregisterAll(miniGame);
        miniGames.remove(miniGame.getMiniGameType());
    }

    public void reloadMiniGames() {
        unregisterAll();
        initialize();
    }

    /**
     * Returns null for a type that was never registered or was skipped; for example, SPLEEF, which
     * initialize() never builds.
     */
    public MiniGame<?> getMiniGame(MiniGameType miniGameType) {
        return miniGames.get(miniGameType);
    }
}
