/*
 * Parkour participant that adds a checkpoint index to the shared mini-game player.
 */
package net.selvalor.events.game.players;

import net.selvalor.events.game.MiniGamePlayer;

import org.bukkit.entity.Player;

public class ParkourPlayer extends MiniGamePlayer {

    private Byte currentCheckpoint;

    public ParkourPlayer(Player player) {
        super(player);
        // Every new parkour player begins at checkpoint 0.
        this.currentCheckpoint = 0;
    }

    public Byte getCurrentCheckpoint() {
        return currentCheckpoint;
    }

    public void setCurrentCheckpoint(Byte currentCheckpoint) {
        this.currentCheckpoint = currentCheckpoint;
    }

}
