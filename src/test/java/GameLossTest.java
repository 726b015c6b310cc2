/*
 * Plays seat 0 into a loss and follows it back to the main menu: a 9 on a total of 95 goes past
 * 99, the total shows 99, seat 0 is out and the loss sound plays. After the streak panel, the
 * streak is back to 0.
 */
import java.awt.event.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameLossTest {
    @Test
    public void goingOver99RevealsShowsTheStreakPanelAndReturnsToTheMainMenu() throws Exception {
        GameState game = Phone.startGame();
        GameState.winStreak = 2;
        GameState.scoreTotal = 95;
        game.players[0].cards[game.players[0].selected] = 9;
        Phone.press(KeyEvent.VK_ENTER);

        Phone.waitFor("the loss", () -> game.phase == 2);
        assertFalse(game.players[0].enabled);
        assertEquals(99, GameState.scoreTotal);
        assertTrue(Phone.printed().contains("sound: play " + ScratchpadStore.getEntryUrl("se_lose")));

        // press only waits for the previous key to be taken, so the test itself waits until the
        // loss screen reaches frame 13.
        Phone.waitFor("the loss to take a key", () -> GameState.frame >= 13);
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitFor("the streak panel", () -> GameState.bonusPhase && GameState.frame >= 2);
        assertTrue(GameState.revealed);
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitForMenu(0);
        assertEquals(0, GameState.winStreak);
    }
}
