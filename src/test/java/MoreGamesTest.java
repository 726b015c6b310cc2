/*
 * Follows the more-games item. Up from the first item wraps round to it, and select shows its
 * text, which is label 0. A further select shows a dialog, opens the browser and ends the app, in
 * that order, leaving GameApp.state at 0.
 */
import java.awt.event.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MoreGamesTest {
    @Test
    public void theTextThenTheDialogAndTheBrowserAndTheAppEnds() throws Exception {
        Phone.startAtMainMenu();
        Phone.press(KeyEvent.VK_UP);
        Phone.waitFor("more games", () -> ((MenuScreen) GameApp.current).currentItem() == 4);
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitForHelp();
        assertEquals(GameMain.labels[0], String.join("", HelpScreen.lines));
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitFor("the app to end", () -> Phone.printed().contains("terminate"));
        String printed = Phone.printed();
        int dialog = printed.indexOf("dialog: 訊息: 本遊戲由「星光遊樂網」提供");
        int browser = printed.indexOf("browser: http://portal.example/fun/leadin.asp");
        // Each later index must come after the earlier one: dialog first, then browser, then
        // terminate.
        assertTrue(printed, dialog >= 0 && browser > dialog && printed.indexOf("terminate") > browser);
        assertEquals(0, GameApp.state);
    }
}
