/*
 * Has one faction capture the warp KOTH and kill Cerberus, then stops the server. config.yml must
 * then hold the last winners, and a fresh start must read them back. Citadel was never won, so its
 * entry is "0" and it reads back as Wilderness.
 */
package net.selvalor.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.massivecraft.factions.Factions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.Main;
import org.junit.jupiter.api.Test;

class RestartTest extends ServerTest {

  @Test
  void disableSavesTheLastCapturingFactionsAndTheNextEnableReadsThemBack() throws Exception {
    run("join Rae", "faction Rae Owls", "koth End world_the_end 0 60 0 10 70 10", "/warpkoth start", "capture End Rae",
        "/cerberus start", "slay cerberus Rae");
    String owls = Factions.getInstance().getFaction(player("Rae").getUniqueId()).getId();
    // Stopping runs the plug-in's disable, which writes the three LAST_WON keys read below.
    Main.stop(server, folder);

    YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(folder, "plugins/CrankedEvents/config.yml"));
    assertEquals("0", config.getString("CITADEL_LAST_WON"));
    assertEquals(owls, config.getString("WARP_KOTH_LAST_WON"));
    assertEquals(owls, config.getString("CERBERUS_LAST_WON"));

    // server is reassigned so the inherited helpers, plugin() among them, use the new instance.
    server = Main.start(folder, new PrintStream(new ByteArrayOutputStream()));
    assertEquals("Wilderness", plugin().getCitadelManager().getLastFactionCaptured().getTag());
    assertEquals("Owls", plugin().getWarpKothManager().getLastFactionCaptured().getTag());
    assertEquals("Owls", plugin().getCerberusManager().getLastFactionCaptured().getTag());
  }
}
