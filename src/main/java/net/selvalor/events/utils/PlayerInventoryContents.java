package net.selvalor.events.utils;

import lombok.AllArgsConstructor;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A snapshot of a player's slots and armour, put back by restore.
 */
@AllArgsConstructor
public class PlayerInventoryContents {

  private final ItemStack[] contents;
  private final ItemStack[] armour;

  public void restore(Player player) {
    player.getInventory().setContents(contents);
    player.getInventory().setArmorContents(armour);
    player.updateInventory();
  }
}
