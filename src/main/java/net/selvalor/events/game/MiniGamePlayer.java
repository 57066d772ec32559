/*
 * Wraps a Bukkit player taking part in a minigame, recording the join time and a snapshot of their
 * inventory and armour taken when the wrapper is created, so it can be restored later; damage
 * starts disabled.
 */
package net.selvalor.events.game;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import net.selvalor.events.utils.PlayerInventoryContents;
import net.selvalor.events.utils.Utils;

import org.bukkit.entity.Player;

@Getter
@Setter
public class MiniGamePlayer {

    private final Player player;
    private long joinGameTime;
    private final PlayerInventoryContents playerInventoryContents;

    private boolean damageEnabled;

    public MiniGamePlayer(Player player) {
        this.player = player;
        this.joinGameTime = System.currentTimeMillis();
        // The arrays are cloned so that later clearing of the live inventory leaves the snapshot
        // untouched.
        this.playerInventoryContents = new PlayerInventoryContents(
                player.getInventory().getContents().clone(),
                player.getInventory().getArmorContents().clone()
        );
        this.damageEnabled = false;
    }

    public void sendMessage(String message) {
        player.sendMessage(Utils.color(message));
    }

    public UUID getUUID() {
        return player.getUniqueId();
    }
}
