/*
 * Holds one ItemStack plus a pending name and lore, writes them into the stack's meta on build and
 * returns a clone. Because the builder keeps its own stack, each build returns a separate copy and
 * later changes never reach items already built.
 */
package net.selvalor.events.utils.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.selvalor.events.utils.Utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds a named item with lore. colorize turns the '&' codes of the name and lore given so far into colours.
 */
public class ItemBuilder {

  private final ItemStack itemStack;
  private final List<String> lore = new ArrayList<>();
  private String name;

  public ItemBuilder(Material material) {
    // No lore is passed, so the varargs array is empty and the item starts with no lore lines.
    this(material, 1, (short) 0, null);
  }

  public ItemBuilder(Material material, String name, String... lore) {
    this(material, 1, (short) 0, name, lore);
  }

  public ItemBuilder(Material material, int amount, short data, String name, String... lore) {
    this.itemStack = new ItemStack(material, amount, data);
    this.name = name;
    addLore(lore);
  }

  public ItemBuilder setName(String name) {
    this.name = name;
    return this;
  }

  public ItemBuilder addLore(String... lines) {
    // New lines go after those already held, in the order given.
    lore.addAll(Arrays.asList(lines));
    return this;
  }

  public ItemBuilder colorize() {
    if (name != null) name = Utils.color(name);
    lore.replaceAll(Utils::color);
    return this;
  }

  public ItemStack build() {
    ItemMeta meta = itemStack.getItemMeta();
    // Meta is written on every build, so a later setName or addLore shows up only in the next
    // build.
    meta.setDisplayName(name);
    meta.setLore(lore);
    itemStack.setItemMeta(meta);
    // The clone keeps the builder's own stack out of callers' hands.
    return itemStack.clone();
  }
}
