/*
 * Drives the automatic mini-game timer, where 144000 ticks is two hours at 20 ticks a second. With
 * nobody online the slot is skipped, parkour stays not started and the last-run time does not go
 * backwards. With a player online, parkour and then sumo enter STARTING, and the next game returns
 * to parkour.
 */
package net.selvalor.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.selvalor.events.game.MiniGameState;
import net.selvalor.events.game.MiniGameType;

import org.junit.jupiter.api.Test;

class AutoMiniGameTest extends ServerTest {

  @Test
  void aGameStartsEveryTwoHoursAlternatingWhenSomeoneIsOnline() {
    long before = plugin().getMiniGameManager().getLastMiniGameTime();
    assertTrue(run("tick 144000").contains("Not enough online players to start the event"));
    assertEquals(MiniGameState.NOT_STARTED, game(MiniGameType.PARKOUR).getMiniGameState());
    assertTrue(plugin().getMiniGameManager().getLastMiniGameTime() >= before);

    run("join Max", "tick 144000");
    assertEquals(MiniGameState.STARTING, game(MiniGameType.PARKOUR).getMiniGameState());
    run("/aevent stop parkour", "tick 144000");
    assertEquals(MiniGameState.STARTING, game(MiniGameType.SUMO).getMiniGameState());
    assertEquals(MiniGameType.PARKOUR, plugin().getMiniGameManager().getNextMiniGame());
  }
}
