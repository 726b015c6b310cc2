import java.awt.event.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GameTest {
    private GameState game;

    /** Sets the total and the selected card, confirms it, chooses down when asked, and waits for the turn to come back. */
    private int play(int total, int card, boolean down) {
        GameState.scoreTotal = total;
        game.players[0].cards[game.players[0].selected] = card;
        Phone.press(KeyEvent.VK_ENTER);
        if (card % 13 == 10 || card % 13 == 12) {
            if (down) {
                Phone.press(KeyEvent.VK_LEFT);
            }
            Phone.press(KeyEvent.VK_ENTER);
        }
        Phone.waitFor("the card played", () -> GameState.choosing || GameState.activePlayer != 0);
        Phone.waitForTurn(game);
        return GameState.scoreTotal;
    }

    @Test
    public void aConfirmedCardChangesTheTotalAsItsRankSays() throws Exception {
        game = Phone.startGame();
        // The opponents sit out, so the turn comes straight back to seat 0.
        for (int p = 1; p < 4; p++) {
            game.players[p].enabled = false;
        }
        assertEquals("K", 99, play(50, 13, false));
        assertEquals("Q up", 30, play(10, 12, false));
        assertEquals("Q down", 10, play(30, 25, true));
        assertEquals("10 up", 17, play(7, 10, false));
        assertEquals("10 down stops at 0", 0, play(7, 23, true));
        assertEquals("J", 40, play(40, 11, false));
        assertEquals("plain 7", 47, play(40, 7, false));
        assertEquals("4", 47, play(47, 4, false));
        assertFalse("4 reverses the turn order", GameState.clockwise);
        assertEquals(0, GameState.roundCount);
    }
}
