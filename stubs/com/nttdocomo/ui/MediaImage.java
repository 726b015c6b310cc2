/*
 * Stand-in for the DoJa phone platform: an image resource, decoded from its scratchpad position
 * by use().
 */
package com.nttdocomo.ui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.microedition.io.Connector;

public class MediaImage {
    private final String url;
    private Image image;

    MediaImage(String url) {
        this.url = url;
    }

    public void use() throws IOException {
        try (InputStream in = Connector.openDataInputStream(url)) {
            BufferedImage decoded = ImageIO.read(in);
            if (decoded == null) {
                throw new IOException("no image at " + url);
            }
            image = new Image(decoded);
        }
    }

    public Image getImage() {
        return image;
    }
}
