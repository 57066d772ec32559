package net.selvalor.events.utils.configuration;

import java.io.File;

import lombok.Getter;

import net.selvalor.events.EventsPlugin;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file of the data folder. reload reads it again into a new configuration.
 */
public class AbstractConfig {

  private final File file;
  @Getter
  private FileConfiguration config;

  public AbstractConfig(EventsPlugin plugin, String fileName) {
    this.file = new File(plugin.getDataFolder(), fileName);
    if (!file.exists()) plugin.saveResource(fileName, false);
    reload();
  }

  public void reload() {
    this.config = YamlConfiguration.loadConfiguration(file);
  }
}
