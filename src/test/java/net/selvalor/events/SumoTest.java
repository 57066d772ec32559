/*
 * Plays the Sumo mini-game through console lines. Players join, the event starts, and duels pair
 * players in join order. A duellist who walks into the water block loses: they become a spectator
 * at spawn, and the winner waits for the next duel. The last player left wins a diamond. The
 * second test covers leaving, both as a spectator and as a duellist. Both tests share one server,
 * so they use different player names and each plays its game through to a winner.
 */
package net.selvalor.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.MiniGameType;
import net.selvalor.events.game.games.SumoMiniGame;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SumoTest extends ServerTest {

  @BeforeAll
  static void water() {
    // Walking to -106.5 64 -110.5 puts a player inside this block (x from -107 to -106, z from
    // -111 to -110); that is how the tests knock a duellist out.
    run("block world -107 64 -111 WATER");
  }

  private static SumoMiniGame sumo() {
    return (SumoMiniGame) game(MiniGameType.SUMO);
  }

  /** The players join and the first duel reaches GO. */
  private static void startDuels(String... names) {
    // Players must be online before the event starts.
    for (String name : names) run("join " + name);
    run("/aevent start sumo");
    for (String name : names) run(name + " /sumo join");
    run("tick 1270");
  }

  @Test
  void duelsRunInJoinOrderUntilOneIsLeft() {
    startDuels("Ann", "Ben", "Cat", "Dan");
    // The first two joiners, Ann and Ben, are placed on the two fight spots.
    assertEquals(sumo().getFightLocationOne(), player("Ann").getLocation());
    assertEquals(sumo().getFightLocationTwo(), player("Ben").getLocation());
    assertTrue(received("Ann").contains("(title) 5\n(subtitle) \n(title) 4") && received("Ann").endsWith("(title) GO!\n(subtitle) "));
    // Neither a duellist's hit nor a hit from a waiting player deals damage, so Ben keeps 20
    // health; only the water decides a duel.
    run("hit Ann Ben", "hit Cat Ben");
    assertEquals(20, player("Ben").getHealth());

    // Twenty ticks after Ann loses, she spectates at spawn, Ben waits at spawn, and the next pair,
    // Cat and Dan, is on the fight spots.
    run("walk Ann -106.5 64 -110.5", "tick 20");
    assertEquals(GameMode.SPECTATOR, player("Ann").getGameMode());
    assertTrue(sumo().isSpectator(player("Ann")));
    assertEquals(sumo().getSpawnLocation(), player("Ann").getLocation());
    assertEquals(sumo().getSpawnLocation(), player("Ben").getLocation());
    assertEquals(sumo().getFightLocationOne(), player("Cat").getLocation());
    assertEquals(sumo().getFightLocationTwo(), player("Dan").getLocation());
    // Cat loses the second duel, so the two winners, Ben and Dan, meet next.
    run("tick 70", "walk Cat -106.5 64 -110.5", "tick 20");
    assertEquals(sumo().getFightLocationOne(), player("Ben").getLocation());
    assertEquals(sumo().getFightLocationTwo(), player("Dan").getLocation());

    // An unchanged log size after the final duel means nothing was logged, so no scheduled task
    // failed.
    int warnings = log.size();
    String end = run("tick 70", "walk Ben -106.5 64 -110.5", "tick 40");
    // The winner gets a DIAMOND in slot 0, the game returns to NOT_STARTED and spectators get
    // SURVIVAL back.
    assertTrue(end.contains("Given DIAMOND to Dan\n") && end.contains("\nDan won the Sumo event!"), end);
    assertEquals(warnings, log.size(), "no task failed");
    assertEquals(MiniGameState.NOT_STARTED, sumo().getMiniGameState());
    assertEquals(GameMode.SURVIVAL, player("Ann").getGameMode());
    assertEquals(Material.DIAMOND, player("Dan").getInventory().getItem(0).getType());
  }

  @Test
  void spectatorsAndDuellistsCanLeaveAndALeavingDuellistLoses() {
    startDuels("Dot", "Eve", "Fay");
    // Dot loses to Eve, then walks to -100 64 200; 20 ticks later she is back at spawn.
    run("walk Dot -106.5 64 -110.5", "tick 20", "walk Dot -100 64 200", "tick 20");
    assertEquals(sumo().getSpawnLocation(), player("Dot").getLocation());
    // A spectator who leaves stops spectating and is put back in SURVIVAL.
    run("Dot /sumo leave");
    assertFalse(sumo().isSpectator(player("Dot")));
    assertEquals(GameMode.SURVIVAL, player("Dot").getGameMode());

    // Eve, now duelling Fay, leaves mid-duel, so Fay wins at once and is no longer a participant.
    assertTrue(run("tick 70", "Eve /sumo leave").contains("Fay won the Sumo event!"));
    assertFalse(sumo().isParticipant(player("Fay")));
    // Once the event is over, another leave tells Eve she is not in it, and a bare /sumo prints
    // the help lines.
    run("Eve /sumo leave", "Eve /sumo");
    assertTrue(received("Eve").endsWith("You are not in the Sumo event.\nSumo - commands\n/sumo join - joins the sumo while it counts down\n/sumo leave - leaves the sumo"));
  }
}
