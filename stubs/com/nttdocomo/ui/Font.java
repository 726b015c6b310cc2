/*
 * Stand-in for the DoJa phone platform: the phone's 12-pixel font.
 */
package com.nttdocomo.ui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 12);
    private final FontMetrics metrics =
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(awtFont);

    public static Font getFont(int type) {
        return new Font();
    }

    public int getHeight() {
        return 12;
    }

    public int stringWidth(String s) {
        return metrics.stringWidth(s);
    }

    /** Where the line that starts at off must end to fit width, taking at least one character. */
    public int getLineBreak(String s, int off, int len, int width) {
        int end = off + 1;
        while (end < off + len && metrics.stringWidth(s.substring(off, end + 1)) <= width) {
            end++;
        }
        return end;
    }
}
