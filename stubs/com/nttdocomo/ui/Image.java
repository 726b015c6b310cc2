/*
 * Stand-in for the DoJa phone platform: a decoded image.
 */
package com.nttdocomo.ui;

import java.awt.image.BufferedImage;

public class Image {
    final BufferedImage image;

    Image(BufferedImage image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
