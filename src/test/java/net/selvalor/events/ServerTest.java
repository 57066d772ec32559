/*
 * Boots a server once per test class with Main.start in a fresh temporary folder, and feeds it
 * console lines. It captures everything the console prints into a byte stream and every record
 * that reaches the root logger into a list. Subclasses drive the game through run, then check what
 * players were sent, the plug-in's mini-games, open menus, fired events and item lore. All state
 * is static and is never cleared, so console text and log records pile up across the tests of a
 * class.
 */
package net.selvalor.events;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.selvalor.events.game.MiniGame;
import net.selvalor.events.game.MiniGameType;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in server with the plug-in, as the README's start does, once per test class (each
 * class runs in a JVM of its own), and drives it with console lines.
 */
public abstract class ServerTest {

  protected static File folder;
  protected static CraftServer server;
  protected static final ByteArrayOutputStream console = new ByteArrayOutputStream();
  protected static final List<LogRecord> log = new ArrayList<>();

  @BeforeAll
  static void startServer() throws Exception {
    // The handler sits on the root logger, so it sees records from every logger that passes them
    // up; tests that look for failures compare log.size() before and after.
    Logger.getLogger("").addHandler(new Handler() {
      @Override public void publish(LogRecord record) { log.add(record); }
      @Override public void flush() {}
      @Override public void close() {}
    });
    folder = Files.createTempDirectory("server").toFile();
    // With autoflush on, each printed line reaches the byte stream before run reads it back.
    server = Main.start(folder, new PrintStream(console, true));
  }

  /** Runs console lines; returns what the console printed meanwhile, colours stripped. */
  protected static String run(String... lines) {
    // Only output from this call is returned: if the console already held 120 characters,
    // substring(120) keeps just what these lines printed.
    int from = console.toString().length();
    for (String line : lines) Main.run(server, line);
    String printed = console.toString().substring(from);
    // Fails the test, with the printed text as its message, when either marker appears, so a
    // console line that could not be run cannot pass unnoticed.
    assertFalse(printed.contains("Cannot run '") || printed.contains("Unknown console line"), printed);
    return printed;
  }

  protected static CraftPlayer player(String name) {
    return server.getPlayer(name);
  }

  /** Everything the player was sent, one line each, colours stripped. */
  protected static String received(String name) {
    // Lines are joined with newlines, so tests can match a run of messages with contains or
    // endsWith.
    return ChatColor.stripColor(String.join("\n", player(name).getReceived()));
  }

  protected static EventsPlugin plugin() {
    return EventsPlugin.getInstance();
  }

  protected static MiniGame<?> game(MiniGameType type) {
    return plugin().getMiniGameRegister().getMiniGame(type);
  }

  protected static Inventory openMenu(String name) {
    // Null when the player has no open view; otherwise the top inventory, which is the menu and
    // not the player's own inventory.
    return player(name).getOpenInventory() == null ? null : player(name).getOpenInventory().getTopInventory();
  }

  /**
   * Returns the same event after dispatch, so a test can read what listeners changed on it.
   */
  protected static <T extends Event> T call(T event) {
    server.getPluginManager().callEvent(event);
    return event;
  }

  protected static String lore(Inventory menu, int slot) {
    // An empty slot, or an item without lore, throws here.
    return ChatColor.stripColor(String.join("\n", menu.getItem(slot).getItemMeta().getLore()));
  }

  protected static boolean logged(String text) {
    // String.valueOf turns a null message into "null", so records without a message do not throw;
    // only the raw message is matched, not its formatted parameters.
    return log.stream().anyMatch(record -> String.valueOf(record.getMessage()).contains(text));
  }
}
