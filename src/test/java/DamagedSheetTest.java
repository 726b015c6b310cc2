/*
 * Checks that a menu sheet entry whose bytes no longer decode makes the app end after its error
 * dialog, with GameApp.state back at 0. The pack is installed, the index gives where entry tl0
 * starts, and sixteen zero bytes are written over its start before the app runs.
 */
import java.io.RandomAccessFile;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DamagedSheetTest {
    @Test
    public void aSheetThatCannotBeLoadedEndsTheAppInItsErrorDialogs() throws Exception {
        Phone.installPack();
        ScratchpadStore.init(150, null, null);
        String url = ScratchpadStore.getEntryUrl("tl0");
        try (RandomAccessFile file = new RandomAccessFile(Phone.SCRATCHPAD, "rw")) {
            // The first menu sheet's image no longer decodes.
            file.seek(Integer.parseInt(url.substring(url.indexOf("pos=") + 4)));
            file.write(new byte[16]);
        }
        Phone.start();
        Phone.waitFor("the app to end", () -> Phone.printed().contains("terminate"));
        assertTrue(Phone.printed().contains("dialog: 訊息: 記憶體不足, 無法繼續執行程式"));
        assertEquals(0, GameApp.state);
    }
}
