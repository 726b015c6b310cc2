/*
 * Stand-in for the DoJa phone platform: media resources by their scratchpad address.
 */
package com.nttdocomo.ui;

public class MediaManager {
    public static MediaImage getImage(String url) {
        return new MediaImage(url);
    }

    public static MediaSound getSound(String url) {
        return new MediaSound(url);
    }
}
