/*
 * Checks the admin command surface using the folder, server and helper methods inherited from
 * ServerTest. Enabling must write all five YAML files and register the commands and games. /aevent
 * help, list and info must answer with text from language.yml. /aevent reload must re-read edited
 * files, and the reload test writes the original text back at the end so later tests see defaults.
 */
package net.selvalor.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.selvalor.events.game.MiniGameType;

import org.junit.jupiter.api.Test;

class AdminCommandTest extends ServerTest {

  @Test
  void enableWritesTheFilesAndRegistersGamesAndCommands() {
    // config.yml is the plug-in's main file; the other four match the ConfigFile enum.
    for (String file : new String[] {"config.yml", "language.yml", "parkour.yml", "sumo.yml", "spleef.yml"}) {
      assertTrue(new File(folder, "plugins/CrankedEvents/" + file).isFile(), file);
    }
    for (String command : new String[] {"aevent", "adminevents", "parkour", "sumo", "event", "events", "citadel", "warpkoth", "cerberus"}) {
      assertNotNull(server.getCommandMap().getCommand(command), command);
    }
    assertNotNull(game(MiniGameType.PARKOUR));
    assertNotNull(game(MiniGameType.SUMO));
    // Spleef has no game object because its world is not loaded, as the info check below reports.
    assertNull(game(MiniGameType.SPLEEF));
  }

  @Test
  void helpListAndInfoAnswerFromTheLanguageFile() {
    assertTrue(run("/aevent").contains("/aevent start <event> - starts an event's countdown"));
    // Spleef is still listed even though its game is null above.
    assertTrue(run("/aevent list").contains("Events:\n- Parkour\n- Sumo\n- Spleef\n"));
    String info = run("/aevent info parkour");
    assertTrue(info.contains("World name: world") && info.contains("Spawn location: X: 100.5 Y: 64.0 Z: 100.5"), info);
    assertTrue(info.contains("Event state: Not Started") && info.contains("Min/Max players: 2/20") && info.contains("participants: 0"), info);
    assertEquals("There is no such event. See /aevent list.\n", run("/aevent info nosuch"));
    assertEquals("That event is unavailable because its world is not loaded.\n", run("/aevent info spleef"));
    // A player without permission gets the standard denial instead of the list.
    run("join Pat", "Pat /aevent list");
    assertTrue(received("Pat").contains("You don't have permission to execute this command!"));
  }

  @Test
  void reloadReadsTheFilesAgainAndSkipsAGameWhoseWorldIsNotLoaded() throws IOException {
    Path language = new File(folder, "plugins/CrankedEvents/language.yml").toPath();
    Path sumo = new File(folder, "plugins/CrankedEvents/sumo.yml").toPath();
    String languageText = new String(Files.readAllBytes(language), StandardCharsets.UTF_8);
    String sumoText = new String(Files.readAllBytes(sumo), StandardCharsets.UTF_8);
    // Replacing the quoted header with plain text lets the list check use startsWith with no
    // colour codes in the way.
    Files.write(language, languageText.replace("'&a&lEvents:'", "'Games on offer:'").getBytes(StandardCharsets.UTF_8));
    // Pointing sumo at a world that does not exist yet makes reload skip that game and log why.
    Files.write(sumo, sumoText.replace("world: world", "world: arena").getBytes(StandardCharsets.UTF_8));

    assertTrue(run("/aevent reload").contains("Reload Successful"));
    assertTrue(run("/aevent list").startsWith("Games on offer:\n"));
    assertTrue(logged("Skipping SUMO minigame because world 'arena' is not loaded."));
    assertEquals("That event is unavailable because its world is not loaded.\n", run("/aevent start sumo"));

    // Once the world exists, a second reload builds the sumo game in it.
    server.createWorld("arena");
    run("/aevent reload");
    assertEquals("arena", game(MiniGameType.SUMO).getGameWorld().getName());
    // The original text is written back and reloaded so other tests sharing the folder see the
    // defaults.
    Files.write(language, languageText.getBytes(StandardCharsets.UTF_8));
    Files.write(sumo, sumoText.getBytes(StandardCharsets.UTF_8));
    run("/aevent reload");
  }
}
