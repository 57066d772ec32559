package net.selvalor.events.utils.configuration;

import net.selvalor.events.utils.item.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

public final class ConfigParser {

  private ConfigParser() {
  }

  /**
   * An item from a section with material, name and lore; the name and lore may use '&' colour codes.
   */
  public static ItemStack parseItem(ConfigurationSection section) {
    return new ItemBuilder(Material.valueOf(section.getString("material")), section.getString("name"),
        section.getStringList("lore").toArray(new String[0])).colorize().build();
  }
}
