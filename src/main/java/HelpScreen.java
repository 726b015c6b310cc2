/*
 * Shows a scrollable page of text picked by mode, which the constructor wraps into lines.
 * nextScreen sets the soft-key labels, marks the screen active and then polls keys once per 200 ms
 * frame, advancing tick, until done becomes 1. draw shows nothing until that activation. Keys move
 * the scroll offset by whole pages, and draw renders the visible window with arrows when more text
 * lies above or below.
 */
import com.nttdocomo.ui.Graphics;

import java.util.Vector;

public final class HelpScreen extends GameApp {

    public int scroll;
    public final int lineHeight = font.getHeight() + 2;
    /**
     * With a font height of 12, lineHeight is 14 and a page holds 100 / 14 = 7 lines.
     */
    public final int linesPerPage = 100 / lineHeight;
    private boolean active = false;
    private int mode;
    private int align;
    private int icon;
    private int tick;
    private volatile int done;
    /**
     * Static, so each new HelpScreen replaces the lines held for any earlier instance.
     */
    public static String[] lines;

    public HelpScreen(int mode) {
        this.mode = mode;
        icon = -1;
        String text = "";
        // Modes other than 0, 2, 4 and 5 keep the empty text, which yields no lines, and icon
        // stays -1.
        switch (mode) {
            case 0:
                text = GameMain.stage.getRulesText();
                align = 0;
                icon = 15;
                break;
            case 2:
                text = GameMain.labels[0];
                align = 1;
                break;
            case 4:
                text = GameMain.textTable.getText("n");
                align = 0;
                icon = 16;
                break;
            case 5:
                text = GameMain.labels[3];
                align = 1;
                icon = 16;
                break;
            default:
                break;
        }
        lines = splitLines(text);
    }

    @Override
    public final void draw(Graphics g) {
        if (!active) {
            return;
        }
        GameMain.drawStatusPanel(g, 3, icon, tick);
        drawLines(g, lines);
    }

    // Wraps text to 112 pixels; '*' also forces a line break and is dropped
    private static String[] splitLines(String text) {
        Vector v = new Vector();
        int remaining = text.length();
        int lineStart = 0;
        while (remaining > 0) {
            int lineEnd = font.getLineBreak(text, lineStart, remaining, 112);
            int i;
            // For "ab*cd", the '*' at index 2 comes before the break, so "ab" is added, remaining
            // drops by 3 and the next line starts at "cd".
            if ((i = text.indexOf(42, lineStart)) != -1 && i < lineEnd) {
                lineEnd = i;
                i = 1;
            } else {
                i = 0;
            }
            int offset = i;
            v.addElement(text.substring(lineStart, lineEnd));
            remaining -= (lineEnd - lineStart) + offset;
            lineStart = lineEnd + offset;
        }
        String[] lines = new String[v.size()];
        v.copyInto(lines);
        return lines;
    }

    private void drawLines(Graphics g, String[] text) {
        setColor(g, 0);
        for (int y = 0; y < linesPerPage; y++) {
            if (scroll + y < text.length) {
                drawText(g, text[scroll + y],
                    align == 0 ? GameMain.offsetX + 20 : (getScreenWidth() - getStringWidth(getFont(), text[scroll + y])) / 2,
                    GameMain.offsetY + 18 + y * lineHeight);
            }
        }
        if (scroll != 0) {
            GameMain.sprites[1].drawFrame(g, 42, GameMain.offsetX + 16 + 128 - GameMain.sprites[1].getWidth(42) / 2, GameMain.offsetY + 6 + GameMain.sprites[1].getHeight(42) / 2);
        }
        // The down arrow appears only while another page start exists past the current window.
        if (scroll + linesPerPage < lines.length) {
            GameMain.sprites[1].drawFrame(g, 42, GameMain.offsetX + 16 + 128 - GameMain.sprites[1].getWidth(42) / 2, GameMain.offsetY + 6 + 112 - GameMain.sprites[1].getHeight(42) * 3 / 2);
        }
    }

    private void handleKey() {
        // Mode 4 closes on key code 21, and every other mode closes on 22.
        if ((mode == 4 && heldKeyCode == 21) || (mode != 4 && heldKeyCode == 22)) {
            done = 1;
            clearKey();
            return;
        }
        switch (heldKeyIndex) {
            case 16:
            case 17:
                // Paging up stops at 0 rather than going negative.
                scroll = scroll > linesPerPage ? scroll - linesPerPage : 0;
                break;
            case 18:
            case 19:
                // With 20 lines and 7 per page, scroll goes 0, 7, 14 and then stays, since 21 is
                // not below 20.
                scroll = scroll + linesPerPage < lines.length ? scroll + linesPerPage : scroll;
                break;
            case 20:
                done = 1;
                break;
        }
        clearKey();
    }

    public final GameApp nextScreen() throws Exception {
        switch (mode) {
            case 2:
                break;
            case 4:
                // Mode 2 leaves the soft labels unchanged.
                setSoftLabels(GameMain.labels[7], "");
                break;
            default:
                setSoftLabels("", GameMain.labels[4]);
                break;
        }
        active = true;
        scroll = 0;
        for (done = 0; done != 1; ) {
            tick++;
            waitFrame(200L);
            if(heldKeyIndex != -1 || heldKeyCode != -1)
            {
                // In mode 2, key index 20 leaves the loop directly without handleKey, so the key
                // is not cleared.
                if (mode == 2 && heldKeyIndex == 20) {
                    break;
                }
                handleKey();
            }
        }
        // Always returns null once the loop ends.
        return null;
    }
}
