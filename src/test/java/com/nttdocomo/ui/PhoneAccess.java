package com.nttdocomo.ui;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

/**
 * For the tests: a key pressed and released as the launcher sends it, the display buffer, and a
 * Graphics that draws on it.
 */
public final class PhoneAccess {
    public static void press(int awtKeyCode) {
        Launcher.key(0, awtKeyCode, KeyEvent.CHAR_UNDEFINED);
        Launcher.key(1, awtKeyCode, KeyEvent.CHAR_UNDEFINED);
    }

    public static BufferedImage screen() {
        return Display.screen;
    }

    public static Graphics graphics() {
        return new Graphics(0);
    }
}
