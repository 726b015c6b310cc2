/*
 * Stand-in for the DoJa phone platform: a dialog, printed on standard output.
 */
package com.nttdocomo.ui;

public class Dialog {
    private final String title;
    private String text = "";

    public Dialog(int type, String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void show() {
        System.out.println("dialog: " + title + ": " + text);
    }
}
