/*
 * Checks which player actions a running mini-game blocks, how leaving and quitting change the
 * participants, how the start countdown behaves with too few players, and how the main events menu
 * joins a game and previews its loot. Actions are probed by firing real Bukkit events through call
 * and reading their cancelled flags.
 */
package net.selvalor.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.MiniGameType;
import net.selvalor.events.inventories.MainEventsUI;

import org.bukkit.event.Cancellable;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class MiniGameRulesTest extends ServerTest {

  /** Which of the guarded actions the game cancels for the player, as a string of 0 and 1. */
  private static String cancelled(CraftPlayer player) {
    // An inventory is opened so the click event has a view to point at; it is closed again once
    // all events have fired.
    player.openInventory(server.createInventory(null, 9, "Chest"));
    // The order fixes the meaning of each flag: break, place, drop, pickup, hunger, fall damage,
    // inventory click.
    Cancellable[] events = {
        call(new BlockBreakEvent(player.getLocation().getBlock(), player)),
        call(new BlockPlaceEvent(player.getLocation().getBlock(), player)),
        call(new PlayerDropItemEvent(player)),
        call(new PlayerPickupItemEvent(player)),
        call(new FoodLevelChangeEvent(player, 10)),
        call(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, 3)),
        call(new InventoryClickEvent(player.getOpenInventory(), 0, false))};
    player.closeInventory();
    StringBuilder flags = new StringBuilder();
    // For example, if only break and place were cancelled, the result would be "1100000".
    for (Cancellable event : events) flags.append(event.isCancelled() ? 1 : 0);
    return flags.toString();
  }

  @Test
  void participantsKeepTheGameRulesButOpsAndOthersDoNot() {
    run("join Gil", "join Hub op", "join Ida", "join Jo", "/aevent start sumo", "Gil /sumo join", "Hub /sumo join", "Jo /sumo join");
    // A plain participant has all seven actions cancelled.
    assertEquals("1111111", cancelled(player("Gil")));
    // The op also joined sumo, but like the player who never joined, nothing is cancelled for
    // them.
    assertEquals("0000000", cancelled(player("Hub")));
    assertEquals("0000000", cancelled(player("Ida")));

    // For a participant, /spawn must not produce the unknown-command reply, while the op below
    // gets that reply for the same command.
    run("Gil /spawn", "Gil /sumo leave");
    assertFalse(received("Gil").contains("Unknown command"));
    assertFalse(game(MiniGameType.SUMO).isParticipant(player("Gil")));
    run("Hub /spawn");
    assertTrue(received("Hub").endsWith("Unknown command. Type \"/help\" for help."));
    run("quit Jo");
    // Of the three who joined, one left and one quit, so only the op remains.
    assertEquals(1, game(MiniGameType.SUMO).getParticipants().size());
    run("/aevent stop sumo");
  }

  @Test
  void theCountdownRestartsWithTooFewPlayersAndStopsAfter300Runs() {
    run("join Kit", "/aevent start parkour", "Kit /parkour join");
    // 1220 ticks is the 60-second countdown plus one second, so the output shows the last second
    // and then the countdown announced again from 60s, because one player is not enough.
    String first = run("tick 1220");
    assertTrue(first.contains("starts in 1s") && first.endsWith("The Parkour event starts in 60s! Type /parkour join to play.\n"), first);
    assertEquals(MiniGameState.STARTING, game(MiniGameType.PARKOUR).getMiniGameState());
    // Together with the first call this makes 6001 ticks, one past 300 runs of 20 ticks. By then
    // the countdown has given up and the lone player has been removed.
    run("tick 4781");
    assertEquals(MiniGameState.NOT_STARTED, game(MiniGameType.PARKOUR).getMiniGameState());
    assertFalse(game(MiniGameType.PARKOUR).isParticipant(player("Kit")));
  }

  @Test
  void theMainMenuJoinsAStartingGameAndPreviewsTheLoot() {
    run("join Lou", "/aevent start parkour");
    new MainEventsUI(plugin(), player("Lou")).getEventsUI().open(player("Lou"));
    assertEquals("Events Menu", openMenu("Lou").getTitle());
    // Slot 4 holds the schedule item; right after the start it reports parkour as next, just under
    // two hours away.
    assertTrue(lore(openMenu("Lou"), 4).contains("Next event: Parkour\n* Next event will happen in 1h 59m"), lore(openMenu("Lou"), 4));
    // The starting parkour game shows as a feather in slot 23; sumo, which has not started, shows
    // as a barrier in slot 21.
    assertTrue(received("Lou").contains("slot 23: FEATHER Parkour Event") && received("Lou").contains("slot 21: BARRIER Sumo Event"));

    run("click Lou 23");
    assertTrue(game(MiniGameType.PARKOUR).isParticipant(player("Lou")));
    // A right click on a game opens its loot preview instead of joining it.
    run("click Lou 21 right");
    assertEquals("Sumo Loot Preview", openMenu("Lou").getTitle());
    // Slot 0 of the preview leads back to the main menu.
    run("click Lou 0");
    assertEquals("Events Menu", openMenu("Lou").getTitle());
    run("/aevent stop parkour", "tick 20");
  }
}
