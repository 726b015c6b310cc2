/*
 * From the main menu, two downs reach the sound settings and select there switches the sound off.
 * F2 then returns to the main menu, and the record at byte 36 reads valid, best streak 0 and sound
 * off.
 */
import java.awt.event.KeyEvent;

import java.io.DataInputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SoundSettingsTest {
    @Test
    public void selectSwitchesTheSoundAndSavesItAndSoftKey2GoesBack() throws Exception {
        Phone.startAtMainMenu();
        // Down from item 0 goes to item 2 and then to item 1.
        Phone.press(KeyEvent.VK_DOWN);
        Phone.press(KeyEvent.VK_DOWN);
        Phone.waitFor("sound settings", () -> ((MenuScreen) GameApp.current).currentItem() == 1);
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitForMenu(4);
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitFor("sound off", () -> !GameMain.soundOn);
        Phone.press(KeyEvent.VK_F2);
        Phone.waitForMenu(0);
        DataInputStream record = Phone.record();
        assertTrue(record.readBoolean());
        assertEquals(0, record.readInt());
        assertFalse(record.readBoolean());
    }
}
