/*
 * Maps each ConfigFile constant to a loaded AbstractConfig. setupFiles has to run before any
 * getter: until then the map is empty, getAbstractConfig returns null and getConfig throws
 * NullPointerException. reloadFiles re-reads only files already set up.
 */
package net.selvalor.events.utils.configuration;

import java.util.EnumMap;
import java.util.Map;

import lombok.Getter;

import net.selvalor.events.EventsPlugin;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Owns the plug-in's files besides config.yml: each is written from the jar into the data folder when absent.
 */
public class ConfigManager {

  private final EventsPlugin plugin;
  /**
   * EnumMap keeps entries in enum declaration order, so reloadFiles reads the files in the order
   * listed below.
   */
  private final Map<ConfigFile, AbstractConfig> configs = new EnumMap<>(ConfigFile.class);

  public ConfigManager(EventsPlugin plugin) {
    this.plugin = plugin;
  }

  public void setupFiles() {
    for (ConfigFile configFile : ConfigFile.values()) {
      // Calling setupFiles again replaces each entry with a fresh load.
      configs.put(configFile, new AbstractConfig(plugin, configFile.getFileName()));
    }
  }

  public void reloadFiles() {
    configs.values().forEach(AbstractConfig::reload);
  }

  public FileConfiguration getConfig(ConfigFile configFile) {
    return getAbstractConfig(configFile).getConfig();
  }

  public AbstractConfig getAbstractConfig(ConfigFile configFile) {
    return configs.get(configFile);
  }

  @Getter
  public enum ConfigFile {
    LANGUAGE("language.yml"),
    PARKOUR("parkour.yml"),
    SUMO("sumo.yml"),
    SPLEEF("spleef.yml");

    private final String fileName;

    ConfigFile(String fileName) {
      this.fileName = fileName;
    }
  }
}
