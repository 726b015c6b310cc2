/*
 * Stand-in for the DoJa phone platform: the display, a buffer of the size the settings
 * phone.width and phone.height give (240 x 240 by default). A window, when the launcher opens one,
 * only shows that buffer.
 */
package com.nttdocomo.ui;

import java.awt.Component;
import java.awt.image.BufferedImage;

public final class Display {
    static final int WIDTH = Integer.getInteger("phone.width", 240);
    static final int HEIGHT = Integer.getInteger("phone.height", 240);
    static final BufferedImage screen = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
    static volatile Frame current;
    static Component view;

    public static void setCurrent(Frame frame) {
        current = frame;
        refresh();
    }

    static void refresh() {
        if (view != null) {
            view.repaint();
        }
    }
}
