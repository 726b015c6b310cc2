/*
 * Checks how the help screen splits its text into lines: a star ends a line and is dropped, and
 * long text wraps so that no line is wider than 112 pixels in the app font.
 */
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HelpScreenTest {
    private static String[] linesOf(String text) throws Exception {
        // The constructor takes its text from GameState.strings at the index it is given, here 0.
        GameMain.stage = new GameState();
        GameState.strings = new String[] {text};
        new HelpScreen(0);
        return HelpScreen.lines;
    }

    @Test
    public void aStarBreaksTheLineAndIsDropped() throws Exception {
        assertArrayEquals(new String[] {"ab", "", "cd"}, linesOf("ab**cd"));
    }

    @Test
    public void longTextWrapsTo112Pixels() throws Exception {
        String text = "總點數超過九十九的人出局，最後留下的人獲勝。總點數超過九十九的人出局。";
        String[] lines = linesOf(text);
        assertTrue(lines.length > 1);
        assertEquals(text, String.join("", lines));
        for (String line : lines) {
            assertTrue(line, GameApp.font.stringWidth(line) <= 112);
        }
    }
}
