/*
 * On the sound prompt of a later start, left turns the sound off and mutes the player, and right
 * turns both back on. After a final left, select goes to the main menu with the sound still off,
 * and the record stays unsaved.
 */
import java.awt.event.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SoundPromptTest {
    @Test
    public void leftAndRightSwitchTheSoundAndSelectGoesToTheMainMenuSavingNothing() throws Exception {
        Phone.installPack();
        Phone.start();
        Phone.waitForMenu(2);
        assertTrue(GameMain.soundOn);
        Phone.press(KeyEvent.VK_LEFT);
        Phone.waitFor("sound off", () -> !GameMain.soundOn && SoundPlayer.muted);
        Phone.press(KeyEvent.VK_RIGHT);
        Phone.waitFor("sound on", () -> GameMain.soundOn && !SoundPlayer.muted);
        Phone.press(KeyEvent.VK_LEFT);
        Phone.waitFor("sound off", () -> !GameMain.soundOn);
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitForMenu(0);
        assertFalse(GameMain.soundOn);
        // The record is still the empty one the pack came with.
        assertFalse(Phone.record().readBoolean());
    }
}
