/*
 * A first start with nothing listening at the source URL that Phone sets must show both error
 * dialogs, end the app and leave GameApp.state at 0.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ServerDownTest {
    @Test
    public void firstStartWithoutTheServerShowsTheErrorDialogsAndEnds() {
        Phone.start();
        Phone.waitFor("the app to end", () -> Phone.printed().contains("terminate"));
        String printed = Phone.printed();
        assertTrue(printed, printed.contains("dialog: 訊息: 記憶體不足, 無法繼續執行程式"));
        assertTrue(printed, printed.contains("dialog: 訊息: 範例遊戲公司"));
        assertEquals(0, GameApp.state);
    }
}
