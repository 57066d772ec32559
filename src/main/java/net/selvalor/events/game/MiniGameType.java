/*
 * Names each kind of minigame and ties it to the configuration file its settings come from; the
 * register builds no SPLEEF game.
 */
package net.selvalor.events.game;

import lombok.Getter;

import net.selvalor.events.utils.configuration.ConfigManager;

@Getter
public enum MiniGameType {

    PARKOUR(ConfigManager.ConfigFile.PARKOUR),
    SUMO(ConfigManager.ConfigFile.SUMO),
    SPLEEF(ConfigManager.ConfigFile.SPLEEF);

    private final ConfigManager.ConfigFile configFile;

    MiniGameType(ConfigManager.ConfigFile configFile) {
        this.configFile = configFile;
    }
}
