import java.io.RandomAccessFile;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SaveRecordTest {
    @Test
    public void aStartReadsTheBestStreakAndTheSoundSettingBack() throws Exception {
        Phone.installPack();
        // The record an earlier run saved: valid, best streak 7, sound off.
        try (RandomAccessFile file = new RandomAccessFile(Phone.SCRATCHPAD, "rw")) {
            file.seek(36);
            file.writeBoolean(true);
            file.writeInt(7);
            file.writeBoolean(false);
        }
        Phone.start();
        // With the sound off the sound prompt is skipped.
        Phone.waitForMenu(0);
        assertEquals(7, GameMain.score);
        assertFalse(GameMain.soundOn);
    }
}
