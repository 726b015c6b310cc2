/*
 * From a game, F1 opens the in-game menu on item 6, and select returns to the same game with its
 * music playing again. F2 then opens the menu again, three downs reach item 5, and select leaves
 * the game for the main menu.
 */
import java.awt.event.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InGameMenuTest {
    @Test
    public void softKeyOpensTheMenuWhereResumeGoesBackAndQuitLeavesTheGame() throws Exception {
        GameState game = Phone.startGame();
        Phone.press(KeyEvent.VK_F1);
        Phone.waitForMenu(1);
        MenuScreen menu = (MenuScreen) GameApp.current;
        assertEquals(6, menu.currentItem());
        // Only output printed after this point counts, so music started before the menu cannot
        // satisfy the wait below.
        int before = Phone.printed().length();
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitFor("the game back", () -> GameApp.current == game);
        Phone.waitFor("the game's music", () -> Phone.printed().indexOf("sound: play " + ScratchpadStore.getEntryUrl("bgm_game"), before) >= 0);

        Phone.press(KeyEvent.VK_F2);
        Phone.waitForMenu(1);
        MenuScreen quit = (MenuScreen) GameApp.current;
        for (int i = 0; i < 3; i++) {
            Phone.press(KeyEvent.VK_DOWN);
        }
        Phone.waitFor("quit", () -> quit.currentItem() == 5);
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitForMenu(0);
        assertTrue(GameApp.current != game);
    }
}
