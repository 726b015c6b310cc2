/*
 * With waitCount at 5 and only player 0 enabled, this test counts the browser lines in the printed
 * output. The first Enter on a card of 2 opens no page, the second opens one, and one more Enter
 * opens another.
 */
import java.awt.event.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TrialLimitTest {
    private static int pagesOpened() {
        // A limit of -1 keeps trailing empty pieces, so output that ends with the address still
        // counts: n printed addresses always give n + 1 pieces, so two give 3 − 1 = 2.
        return Phone.printed().split("browser: http://imode2.gamepark.example/", -1).length - 1;
    }

    @Test
    public void afterFiveGamesTheSecondConfirmOpensThePageAndEveryNewGameReturnsToIt() throws Exception {
        GameState game = Phone.startGame();
        GameState.waitCount = 5;
        for (int p = 1; p < 4; p++) {
            game.players[p].enabled = false;
        }
        game.players[0].cards[game.players[0].selected] = 2;
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitFor("the card played", () -> GameState.choosing);
        Phone.waitForTurn(game);
        assertEquals(0, pagesOpened());
        game.players[0].cards[game.players[0].selected] = 2;
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitForMenu(0);
        assertEquals(1, pagesOpened());
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitFor("the page again", () -> pagesOpened() == 2);
        Phone.waitForMenu(0);
    }
}
