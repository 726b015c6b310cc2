/*
 * Makes seat 0 eliminate the last opponent and checks the win. The round count, the streak and the
 * best score rise, the record is saved and the win sound plays. A key then deals again, keeping
 * the streak and letting seat 3 play again.
 */
import java.awt.event.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GameWinTest {
    @Test
    public void eliminatingTheLastOpponentCountsTheStreakSavesTheBestAndDealsAgain() throws Exception {
        GameState game = Phone.startGame();
        // Two opponents are already out; the third holds only fives with the total at 98.
        game.players[1].enabled = false;
        game.players[2].enabled = false;
        GameState.roundCount = 2;
        // A J leaves 98 at 98, and 5, 18, 31 and 44 are each 5 modulo 13, so any card seat 3 plays
        // makes 103.
        game.players[3].cards = new int[] {5, 18, 31, 44, 5};
        GameState.scoreTotal = 98;
        game.players[0].cards[game.players[0].selected] = 11;
        Phone.press(KeyEvent.VK_ENTER);

        Phone.waitFor("the win", () -> game.phase == 2);
        assertEquals(3, GameState.roundCount);
        assertEquals(1, GameState.winStreak);
        assertEquals(1, GameMain.score);
        assertTrue(Phone.record().readBoolean());
        assertTrue(Phone.printed().contains("sound: play " + ScratchpadStore.getEntryUrl("se_win")));

        Phone.waitFor("the win screen to take a key", () -> GameState.frame > 10);
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitFor("a new deal", () -> game.phase == 0);
        assertEquals(0, GameState.roundCount);
        assertEquals(1, GameState.winStreak);
        assertTrue(game.players[3].enabled);
    }
}
