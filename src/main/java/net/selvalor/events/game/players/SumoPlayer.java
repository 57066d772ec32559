/*
 * Sumo participant type with no extra state beyond the shared mini-game player.
 */
package net.selvalor.events.game.players;

import net.selvalor.events.game.MiniGamePlayer;

import org.bukkit.entity.Player;

public class SumoPlayer extends MiniGamePlayer {
    public SumoPlayer(Player player) {
        super(player);
    }
}
