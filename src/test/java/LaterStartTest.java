import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LaterStartTest {
    @Test
    public void readsTheScratchpadAgainWithoutFetching() throws Exception {
        // The source URL points where nothing listens: a fetch would end the app in its error dialogs.
        Phone.installPack();
        Phone.start();
        Phone.waitForMenu(2);
        assertEquals("返回", GameMain.labels[4]);
        assertFalse(Phone.printed().contains("dialog"));
    }
}
