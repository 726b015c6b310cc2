/*
 * Stand-in for the DoJa phone platform: a screen the application paints. repaint() paints the
 * current canvas once, at once, on the display buffer, which nothing clears between paints.
 */
package com.nttdocomo.ui;

public abstract class Canvas extends Frame {
    public abstract void paint(Graphics g);

    public void processEvent(int type, int param) {
    }

    public void repaint() {
        Frame frame = Display.current;
        if (frame instanceof Canvas) {
            ((Canvas) frame).paint(new Graphics(frame.background));
            Display.refresh();
        }
    }
}
