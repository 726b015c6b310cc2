import com.nttdocomo.ui.PhoneAccess;

import java.awt.event.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainMenuTest {
    @Test
    public void upAndDownTurnThroughTheFourItemsWhileTheTitleMusicPlays() throws Exception {
        Phone.startAtMainMenu();
        assertTrue(Phone.printed().contains("sound: play " + ScratchpadStore.getEntryUrl("bgm_title")));
        MenuScreen menu = (MenuScreen) GameApp.current;
        // Start, rules, sound settings, more games, and round again.
        int[] items = {0, 2, 1, 4, 0};
        assertEquals(items[0], menu.currentItem());
        for (int i = 1; i < items.length; i++) {
            int item = items[i];
            Phone.press(KeyEvent.VK_DOWN);
            Phone.waitFor("item " + item, () -> menu.currentItem() == item);
        }
        Phone.press(KeyEvent.VK_UP);
        Phone.waitFor("item 4", () -> menu.currentItem() == 4);
        // The card animation draws each of its 25 ticks from the frames its sheets hold.
        for (int frame = 0; frame < 25; frame++) {
            GameState.drawAnimation(PhoneAccess.graphics(), frame);
        }
    }
}
