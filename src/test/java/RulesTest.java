/*
 * Opens the rules from the main menu and pages down until the last line is on screen, checking
 * from the screen image that it is drawn. It then pages up once, and F2 returns to the main menu
 * with the rules item still selected.
 */
import com.nttdocomo.ui.PhoneAccess;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RulesTest {
    /** Whether the text row of the help page holds any of the text's black pixels. */
    private static boolean rowHasText(HelpScreen help, int row) {
        BufferedImage screen = PhoneAccess.screen();
        // Text rows start 18 pixels below the top offset, and the text box spans 112 pixels
        // starting 20 pixels in from the left offset.
        int top = GameMain.offsetY + 18 + row * help.lineHeight;
        for (int y = top; y < top + help.lineHeight; y++) {
            for (int x = GameMain.offsetX + 20; x < GameMain.offsetX + 20 + 112; x++) {
                // With alpha masked off, black is 0.
                if ((screen.getRGB(x, y) & 0xFFFFFF) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theRulesPageDownToTheLastLineAndBackUp() throws Exception {
        Phone.startAtMainMenu();
        Phone.press(KeyEvent.VK_DOWN);
        Phone.press(KeyEvent.VK_ENTER);
        Phone.waitForHelp();
        HelpScreen help = (HelpScreen) GameApp.current;
        int lines = HelpScreen.lines.length;
        assertTrue(lines > help.linesPerPage);
        while (help.scroll + help.linesPerPage < lines) {
            int scroll = help.scroll;
            Phone.press(KeyEvent.VK_DOWN);
            Phone.waitFor("the next page", () -> help.scroll == scroll + help.linesPerPage);
        }
        // The last line's row on the final page: for example, 10 lines at scroll 8 put it at row
        // 1.
        int lastRow = lines - 1 - help.scroll;
        Phone.waitFor("the last line drawn", () -> rowHasText(help, lastRow));
        Phone.press(KeyEvent.VK_UP);
        // lines - 1 - lastRow equals the current scroll, so one page up lowers it by linesPerPage,
        // stopping at 0.
        Phone.waitFor("a page up", () -> help.scroll == Math.max(0, lines - 1 - lastRow - help.linesPerPage));
        Phone.press(KeyEvent.VK_F2);
        Phone.waitForMenu(0);
        assertEquals(2, ((MenuScreen) GameApp.current).currentItem());
    }
}
