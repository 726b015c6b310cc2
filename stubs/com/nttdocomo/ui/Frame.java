/*
 * Stand-in for the DoJa phone platform: a screen of the phone's fixed size, with its background
 * colour and its two soft key labels.
 */
package com.nttdocomo.ui;

public abstract class Frame {
    int background;
    final String[] softLabels = new String[2];

    public void setBackground(int color) {
        background = color;
    }

    public int getWidth() {
        return Display.WIDTH;
    }

    public int getHeight() {
        return Display.HEIGHT;
    }

    public void setSoftLabel(int key, String label) {
        softLabels[key] = label;
        Display.refresh();
    }
}
