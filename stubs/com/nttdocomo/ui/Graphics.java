/*
 * Stand-in for the DoJa phone platform: drawing on the display buffer. Colours are 0xRRGGBB, and
 * drawString's y is the baseline.
 */
package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Graphics2D;

public class Graphics {
    private final Graphics2D g = Display.screen.createGraphics();
    private final int background;

    Graphics(int background) {
        this.background = background;
    }

    public void lock() {
    }

    /**
     * DoJa's unlock shows what was drawn and leaves the Graphics usable; this stub ignores forced
     * and disposes its drawing context, so nothing can be drawn after unlock.
     */
    public void unlock(boolean forced) {
        g.dispose();
    }

    public void clearRect(int x, int y, int width, int height) {
        Color color = g.getColor();
        g.setColor(new Color(background));
        g.fillRect(x, y, width, height);
        g.setColor(color);
    }

    public void setFont(Font font) {
        g.setFont(font.awtFont);
    }

    public void setColor(int color) {
        g.setColor(new Color(color));
    }

    public static int getColorOfRGB(int r, int g, int b) {
        return (r << 16) | (g << 8) | b;
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    public void drawString(String s, int x, int y) {
        g.drawString(s, x, y);
    }

    public void drawImage(Image image, int x, int y) {
        g.drawImage(image.image, x, y, null);
    }
}
