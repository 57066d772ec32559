/*
 * Starts a bare CraftServer without ServerTest, creates the two KOTH zones the timers look for,
 * and enables an EventsPlugin whose three time-until-next methods are overridden to -500, so every
 * timed event is already overdue. Nothing may be active after 39 ticks. After 41 ticks all three
 * must be active, including a spawned Cerberus entity.
 */
package net.selvalor.events;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.golfing8.kore.FactionsKore;
import com.golfing8.kore.feature.KothFeature;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import net.selvalor.bosses.BossPlugin;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.Test;

class EventTimersTest {

  @Test
  void eachTimerStartsItsEventWhenTheSlotIsDue() throws Exception {
    CraftServer server = new CraftServer(Files.createTempDirectory("server").toFile(), new PrintStream(new ByteArrayOutputStream()));
    KothFeature koths = FactionsKore.get().getFeature(KothFeature.class);
    // The names Citadel and End match the KOTH names used by the citadel and warp KOTH events in
    // the other tests; End sits in the end world.
    koths.createKoth("Citadel", new Location(server.getWorld("world"), 0, 60, 0), new Location(server.getWorld("world"), 9, 70, 9));
    koths.createKoth("End", new Location(server.getWorld("world_the_end"), 0, 60, 0), new Location(server.getWorld("world_the_end"), 9, 70, 9));
    EventsPlugin plugin = new EventsPlugin() {
      // A negative value puts each next slot in the past, so each event is due at the first timer
      // check.
      @Override public long getTimeUntilNextCitadel() { return -500; }
      @Override public long getTimeUntilNextWarpKoth() { return -500; }
      @Override public long getTimeUntilNextCerberus() { return -500; }
    };
    server.enablePlugin(plugin, "CrankedEvents");

    server.tick(39);
    assertFalse(plugin.getCitadelManager().isActive() || plugin.getWarpKothManager().isActive() || plugin.getCerberusManager().isActive());
    // Inactive at 39 ticks and active at 41 pins that first check to tick 40 or 41.
    server.tick(2);
    assertTrue(plugin.getCitadelManager().isActive() && plugin.getWarpKothManager().isActive() && plugin.getCerberusManager().isActive());
    assertNotNull(BossPlugin.getInstance().getBossRegister().getBossFromID("cerberus").getEntity());
  }
}
