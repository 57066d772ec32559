/*
 * Spleef participant with no state beyond the shared mini-game player wrapper.
 */
package net.selvalor.events.game.players;

import net.selvalor.events.game.MiniGamePlayer;

import org.bukkit.entity.Player;

public class SpleefPlayer extends MiniGamePlayer {

    public SpleefPlayer(Player player) {
        super(player);
    }

}
