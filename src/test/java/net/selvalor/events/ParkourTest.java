/*
 * Plays parkour end to end with the default parkour.yml. Starting places gold plates and
 * holograms. The countdown moves players to the first plate and hands out an emerald and a bed.
 * Checkpoints are recorded and restored, and reaching the end plate rewards the winner and resets
 * the game. Other cases cover join refusals and edits to the player cap, each written back and
 * reloaded so the shared folder returns to its defaults.
 */
package net.selvalor.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.MiniGameType;
import net.selvalor.events.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.jupiter.api.Test;

class ParkourTest extends ServerTest {

  /**
   * The start plate, checkpoints #1 and #2, and the end plate as "x y z", each 10 further along x
   * and 2 higher than the last.
   */
  private static final String PLATES = "110 64 100,120 66 100,130 68 100,140 70 100";

  @Test
  void parkourRunsFromCountdownToAWin() {
    run("join Alice", "join Bob", "/aevent start parkour", "Alice /parkour join", "Bob /parkour join");
    World world = server.getWorld("world");
    for (String plate : PLATES.split(",")) {
      String[] xyz = plate.split(" ");
      // Each listed position must hold a gold pressure plate as soon as the game is started.
      assertEquals(Material.GOLD_PLATE, world.getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2])).getType());
    }
    // Lines are colour-stripped and sorted so the check does not depend on hologram order; the
    // start plate is labelled checkpoint #0.
    assertEquals("[[Checkpoint #0], [Checkpoint #1], [Checkpoint #2], [Parkour End]]", HologramsAPI.getHolograms(plugin()).stream()
        .map(hologram -> ChatColor.stripColor(hologram.getLines().toString())).sorted().collect(Collectors.toList()).toString());

    // 1200 ticks is the 60-second countdown, after which the game is in progress.
    assertTrue(run("tick 1200").contains("The Parkour event starts in 1s!"));
    assertEquals(MiniGameState.IN_PROGRESS, game(MiniGameType.PARKOUR).getMiniGameState());
    // Slot 3 holds the emerald and slot 5 the bed; using them below returns to the checkpoint and
    // offers to leave.
    assertEquals(Material.EMERALD, player("Alice").getInventory().getItem(3).getType());
    assertEquals(Material.BED, player("Alice").getInventory().getItem(5).getType());
    // Players are placed on the first plate at x 110.
    assertEquals(110, player("Alice").getLocation().getX());
    assertTrue(received("Alice").contains("(action bar) Time: 00:00"));

    run("walk Alice 120 66 100");
    assertTrue(received("Alice").endsWith("Checkpoint #1 reached!"));
    // A checkpoint return lands on the block centre, 120.5, not on the 125 the player walked to.
    run("walk Alice 125 66 100", "Alice /parkour checkpoint");
    assertEquals(120.5, player("Alice").getLocation().getX());
    run("walk Alice 125 66 100", "use Alice 3");
    assertEquals(120.5, player("Alice").getLocation().getX());
    // Void damage sends the player back to the checkpoint instead of hurting them, so health stays
    // at 20.
    run("walk Alice 125 66 100", "damage Alice VOID");
    assertEquals(120.5, player("Alice").getLocation().getX());
    assertEquals(20, player("Alice").getHealth());
    // The bed does not leave at once; it sends a clickable message that runs /parkour leave.
    run("use Alice 5");
    assertTrue(received("Alice").endsWith("Click here to leave the Parkour event [click: /parkour leave]"));

    // The end plate is reached in the same second the game began, so the time formats as "00:00".
    String end = run("walk Alice 140 70 100");
    assertTrue(end.contains("Alice won the Parkour event in 00:00!\nGiven DIAMOND to Alice"), end);
    assertEquals(MiniGameState.NOT_STARTED, game(MiniGameType.PARKOUR).getMiniGameState());
    // When the game ends, the plates are removed and the end plate's block is air again.
    assertEquals(Material.AIR, world.getBlockAt(140, 70, 100).getType());
    assertEquals(0, HologramsAPI.getHolograms(plugin()).size());
    // The winner receives three diamonds in slot 0.
    assertEquals("3x DIAMOND", player("Alice").getInventory().getItem(0).getAmount() + "x " + player("Alice").getInventory().getItem(0).getType());
    // The other player loses the game items and is sent to the world spawn.
    assertNull(player("Bob").getInventory().getItem(3));
    assertEquals(world.getSpawnLocation(), player("Bob").getLocation());
  }

  @Test
  void joinIsRefusedUnlessTheCountdownRunsWithRoomAndAnEmptyInventory() {
    run("join Cid", "join Dee", "join Eli", "/give Eli STICK");
    run("Cid /parkour", "Cid /parkour join", "Cid /parkour leave");
    // Before any start, bare /parkour prints help, and both join and leave are refused.
    assertTrue(received("Cid").contains("/parkour checkpoint - back to your last checkpoint\nThe Parkour event has not started.\nYou are not in the Parkour event."));

    // The third player holds a stick, so the empty-inventory rule refuses them while the countdown
    // runs.
    run("/aevent start parkour", "Eli /parkour join");
    assertTrue(received("Eli").endsWith("Empty your inventory and armour to join."));
    assertFalse(Utils.isInventoryEmpty(player("Eli")));

    run("Cid /parkour join", "Dee /parkour join", "tick 1200", "Eli /parkour join");
    // Once the countdown has finished, a join is refused because the game is in progress.
    assertTrue(received("Eli").endsWith("The Parkour event is already in progress."));
    run("Cid /parkour leave");
    assertFalse(game(MiniGameType.PARKOUR).isParticipant(player("Cid")));
    assertEquals(server.getWorld("world").getSpawnLocation(), player("Cid").getLocation());
    // The leave message shows the remaining count over the cap, 1/20.
    assertTrue(received("Dee").endsWith("Cid left the Parkour event (1/20)"));
    assertNull(player("Cid").getInventory().getItem(3));
    // Stopping the game takes the items from the remaining participant and teleports them to
    // spawn.
    run("/aevent stop parkour");
    assertNull(player("Dee").getInventory().getItem(5));
    assertEquals(server.getWorld("world").getSpawnLocation(), player("Dee").getLocation());
  }

  @Test
  void joinIsRefusedWhenTheGameIsFull() throws IOException {
    Path parkour = new File(folder, "plugins/CrankedEvents/parkour.yml").toPath();
    String text = new String(Files.readAllBytes(parkour), StandardCharsets.UTF_8);
    // With the cap lowered to 1, the second join is refused.
    Files.write(parkour, text.replace("max-players: 20", "max-players: 1").getBytes(StandardCharsets.UTF_8));
    run("/aevent reload", "join Fin", "join Gus", "/aevent start parkour", "Fin /parkour join", "Gus /parkour join");
    assertTrue(received("Gus").endsWith("The Parkour event is full."));
    Files.write(parkour, text.getBytes(StandardCharsets.UTF_8));
    run("/aevent reload");
  }

  @Test
  void aLargeGameWithAFacingEndPlateIsWonOnlyOnceItRuns() throws IOException {
    Path parkour = new File(folder, "plugins/CrankedEvents/parkour.yml").toPath();
    String text = new String(Files.readAllBytes(parkour), StandardCharsets.UTF_8);
    // The replacements match the YAML text exactly: the cap becomes 200, and yaw 90 is added to
    // the flow-style location directly followed by a parkour key. If that layout differs, the text
    // is left unchanged.
    Files.write(parkour, text.replace("max-players: 20", "max-players: 200").replace("z: 100}\n  parkour", "z: 100, yaw: 90}\n  parkour")
        .getBytes(StandardCharsets.UTF_8));
    try {
      run("/aevent reload", "join Hal", "join Ivy", "/aevent start parkour", "Hal /parkour join", "Ivy /parkour join");
      // The join message counts against the new cap, 2/200.
      assertTrue(received("Ivy").endsWith("Ivy joined the Parkour event (2/200)"));

      // During the countdown, walking onto the plates reaches no checkpoint and wins nothing.
      assertFalse(run("walk Ivy 120 66 100", "walk Ivy 140 70 100").contains("won the Parkour event"));
      assertEquals(MiniGameState.STARTING, game(MiniGameType.PARKOUR).getMiniGameState());
      run("tick 1200", "walk Ivy 120 66 100");
      assertTrue(received("Ivy").endsWith("Checkpoint #1 reached!"));
      assertTrue(run("walk Ivy 140 70 100").contains("Ivy won the Parkour event in 00:00!"));
    } finally {
      Files.write(parkour, text.getBytes(StandardCharsets.UTF_8));
      run("/aevent reload");
    }
  }
}
