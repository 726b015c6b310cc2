/*
 * Checks that a suspend and resume restarts the title music when sound is on and plays nothing
 * when it is off. In both cases no pause is counted.
 */
import java.awt.event.KeyEvent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResumeTest {
    /** Suspends and resumes as the phone does, and returns what it printed meanwhile. */
    private static String suspendAndResume() {
        int before = Phone.printed().length();
        // F12 then 5 suspend and resume the app; each press first waits for the previous key to be
        // taken.
        Phone.press(KeyEvent.VK_F12);
        Phone.press(KeyEvent.VK_5);
        return Phone.printed().substring(before);
    }

    @Test
    public void resumeRestartsTheLoopingMusicOnlyWhenSoundIsOn() throws Exception {
        Phone.startAtMainMenu();
        String title = "sound: play " + ScratchpadStore.getEntryUrl("bgm_title");
        String printed = suspendAndResume();
        assertTrue(printed, printed.startsWith("sound: stop") && printed.contains(title));
        assertEquals(0, SoundPlayer.pauseCount);

        // As the sound settings do: the sound off.
        GameMain.toggleSound();
        // The sound prompt left the sound on, so one toggle turns it off.
        printed = suspendAndResume();
        assertFalse(printed, printed.contains("sound: play"));
        assertEquals(0, SoundPlayer.pauseCount);
    }
}
