/*
 * Checks the server-wide events: the /event hub and its menus, the live status lore, and the
 * citadel, warp KOTH and Cerberus events. These cover KOTH captures, entry rules for the warp
 * world, boss spawns and kill rewards. KOTH zones come from FactionsKore's KothFeature and bosses
 * from BossPlugin's register.
 */
package net.selvalor.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.golfing8.kore.FactionsKore;
import com.golfing8.kore.feature.KothFeature;

import net.selvalor.bosses.BossPlugin;
import net.selvalor.bosses.struct.Boss;
import net.selvalor.pvptop.PvPTopAPI;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class ServerEventsTest extends ServerTest {

  /**
   * The warp KOTH zone in the end world, with corners (0, 60, 0) and (10, 70, 10).
   */
  private static final String END_KOTH = "koth End world_the_end 0 60 0 10 70 10";

  @Test
  void theHubOpensEachEventsMenuAndRefreshesItsItems() {
    run("join Ann op", "Ann /event");
    assertEquals("Cranked Events", openMenu("Ann").getTitle());
    // Only even slots hold menus, so the loop steps by two and the nulls are never read.
    String[] menus = {"Warp Koth", null, "Dead Man's Chest", null, "Citadel", null, "Cerberus"};
    for (int slot = 0; slot < menus.length; slot += 2) {
      run("Ann /event", "click Ann " + slot);
      assertEquals(menus[slot], openMenu("Ann").getTitle());
    }
    run("Ann /event");
    // Slot 8 runs /koth gui as the player and closes the menu.
    assertTrue(run("click Ann 8").contains("Ann issued server command: /koth gui"));
    assertNull(openMenu("Ann"));

    run("Ann /events");
    // The hub stays open, so the later lore reads show it refreshing in place.
    Inventory hub = openMenu("Ann");
    assertTrue(lore(hub, 6).contains("Event Status: INACTIVE"));
    run("/cerberus start", "tick 60");
    // After 60 ticks the open hub must show Cerberus as active, with the next event "Now".
    assertTrue(lore(hub, 6).contains("Event Status: ACTIVE\n • Next Event: Now"), lore(hub, 6));
    run("slay cerberus Ann");

    KothFeature koths = FactionsKore.get().getFeature(KothFeature.class);
    // A KOTH started outside the plug-in also shows in slot 8 with its name, a few ticks later.
    koths.startKoth(koths.createKoth("Desert", new Location(server.getWorld("world"), 50, 60, 50), new Location(server.getWorld("world"), 60, 70, 60)));
    assertTrue(lore(hub, 8).contains("Status: INACTIVE"));
    run("tick 5");
    assertTrue(lore(hub, 8).contains("Status: ACTIVE (Desert)"));
  }

  @Test
  void eachEventsMenuShowsItsInformationAndLeadsBackToAllEvents() {
    run("join Eda");
    // Each row holds the command, the menu title and the expected last-winner label; citadel must
    // show None, while the others only need the label.
    String[][] menus = {{"citadel", "Citadel", "Captured Last: None"}, {"warpkoth", "Warp Koth", "Captured Last: "}, {"cerberus", "Cerberus", "Killed Last: "}};
    for (String[] menu : menus) {
      run("Eda /" + menu[0]);
      assertEquals(menu[1], openMenu("Eda").getTitle());
      assertEquals(27, openMenu("Eda").getSize());
      String information = lore(openMenu("Eda"), 13);
      assertTrue(information.contains("Event Status: ") && information.contains("Next Event: ") && information.contains(menu[2]), information);
      // Slot 15 of each 27-slot menu leads back to the hub.
      run("click Eda 15");
      assertEquals("Cranked Events", openMenu("Eda").getTitle());
    }
  }

  @Test
  void citadelStartsItsKothAndTheKothsEndMakesItInactive() {
    run("/citadel start");
    // With no Citadel KOTH zone, start logs an error and the event stays inactive.
    assertTrue(logged("Cannot start Citadel"));
    assertFalse(plugin().getCitadelManager().isActive());

    run("koth Citadel world 10 64 10 20 70 20", "/citadel start", "join Cy", "Cy /citadel", "tick 40");
    assertTrue(plugin().getCitadelManager().isActive());
    assertTrue(lore(openMenu("Cy"), 13).contains("Event Status: ACTIVE\n • Next Event: Now"));
    run("capture Citadel Cy");
    // Capturing the citadel KOTH ends the event.
    assertFalse(plugin().getCitadelManager().isActive());
  }

  @Test
  void warpKothStartsForEveryoneAndRecordsTheCappersFaction() {
    run("join Wes");
    // The config is changed in memory only; start looks up the KOTH by the current WARP_KOTH_NAME.
    plugin().getConfig().set("WARP_KOTH_NAME", "Nether");
    assertTrue(run("/warpkoth start").contains("Warp KOTH could not start."));
    assertTrue(logged("no FactionsKore KOTH named 'Nether'"));

    plugin().getConfig().set("WARP_KOTH_NAME", "End");
    // One tick lets the start broadcast reach the player.
    run(END_KOTH, "/warpkoth start", "tick 1");
    assertTrue(received("Wes").contains("Warp Koth Event\nA koth event has just started at"));
    assertTrue(plugin().getWarpKothManager().isActive());
    run("faction Wes Wolves", "capture End Wes", "Wes /warpkoth", "tick 40");
    assertFalse(plugin().getWarpKothManager().isActive());
    // The capture is credited to the capper's faction, and the menu below shows that faction.
    assertEquals("Wolves", plugin().getWarpKothManager().getLastFactionCaptured().getTag());
    assertTrue(lore(openMenu("Wes"), 13).contains("Captured Last: Wolves"));
  }

  @Test
  void theWarpKothWorldGivesOneLife() {
    // While the KOTH is inactive, entering the end world sends non-ops back with a sound; ops get
    // in with a notice.
    run("join Bo", "join Ops op", "join Vi", "tp Bo world_the_end 5 64 5", "tp Ops world_the_end 5 64 5");
    assertEquals("world", player("Bo").getWorld().getName());
    assertTrue(received("Bo").endsWith("This koth is not currently active\n(sound ANVIL_LAND)"));
    assertEquals("world_the_end", player("Ops").getWorld().getName());
    assertTrue(received("Ops").contains("Koth is not active, but OPs bypass!"));

    // With the KOTH active, a player may leave and come back.
    run(END_KOTH, "/warpkoth start", "tp Bo world_the_end 5 64 5", "tp Bo world 0 64 0", "tp Bo world_the_end 5 64 5");
    assertEquals("world_the_end", player("Bo").getWorld().getName());
    // After dying in the KOTH world, the player is banned from re-entering until the next event.
    run("die Bo", "tp Bo world 0 64 0", "tp Bo world_the_end 5 64 5");
    assertTrue(received("Bo").contains("You have been death banned from /warp koth until the next event"));
    assertTrue(received("Bo").endsWith("You are currently death banned from this warp!\n(sound ANVIL_LAND)"));
    assertEquals("world", player("Bo").getWorld().getName());

    run("tp Vi world_the_end 5 64 5", "damage Vi VOID", "tick 60", "tp Vi world 0 64 0", "tp Vi world_the_end 5 64 5");
    // Void damage in that world leaves health at 20 and does not ban the player, who can still
    // re-enter.
    assertEquals(20, player("Vi").getHealth());
    assertEquals("world_the_end", player("Vi").getWorld().getName());
    run("capture End Ops");
  }

  @Test
  void cerberusDeathRecordsTheKillersFactionAndPoints() {
    run("join Kay", "faction Kay Bears", "/cerberus start");
    Boss cerberus = BossPlugin.getInstance().getBossRegister().getBossFromID("cerberus");
    // The boss spawns at a fixed spot in the nether, and the announcement quotes the same
    // coordinates.
    assertEquals(new Location(server.getWorld("world_nether"), -8, 36, -124), cerberus.getEntity().getLocation());
    assertTrue(received("Kay").contains("The Cerberus has just spawned\nin the Nether at x: -8, y: 36, z: -124"));

    // A kill with no killer, and a different boss's death, must leave Cerberus alive and the event
    // active.
    run("slay cerberus", "slay minotaur Kay");
    assertNotNull(cerberus.getEntity());
    assertTrue(plugin().getCerberusManager().isActive());
    int points = PvPTopAPI.getFactionData(player("Kay")).getPoints();

    run("slay cerberus Kay");
    // The killer's faction gains exactly 75 points and is recorded as the last winner.
    assertTrue(received("Kay").contains("Slain By: Kay\n • Killers Faction: Bears\n • Faction Points: 75 Gained"));
    assertEquals(points + 75, PvPTopAPI.getFactionData(player("Kay")).getPoints());
    assertFalse(plugin().getCerberusManager().isActive());
    assertEquals("Bears", plugin().getCerberusManager().getLastFactionCaptured().getTag());
  }
}
