/*
 * Stand-in for the DoJa phone platform: the launcher. It opens the phone window (the display and a
 * strip with the two soft labels), sends the keys to the current canvas, and constructs and starts
 * the application class named on its command line. Keys: arrows, Enter (select), F1 and F2 (soft
 * keys), 0-9, * and #. F12 suspends the application (the sound stops, keys are held back); the
 * next press resumes it.
 */
package com.nttdocomo.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;

public final class Launcher {
    private static final java.awt.Font LABEL_FONT = new Font().awtFont;
    private static boolean suspended;

    public static void main(String[] args) throws Exception {
        IApplication.exitOnTerminate = true;
        JComponent view = new JComponent() {
            @Override
            protected void paintComponent(java.awt.Graphics g) {
                g.drawImage(Display.screen, 0, 0, null);
                g.setColor(Color.BLACK);
                g.fillRect(0, Display.HEIGHT, Display.WIDTH, 20);
                Frame frame = Display.current;
                if (frame != null) {
                    g.setFont(LABEL_FONT);
                    g.setColor(Color.WHITE);
                    if (frame.softLabels[0] != null) {
                        g.drawString(frame.softLabels[0], 4, Display.HEIGHT + 15);
                    }
                    if (frame.softLabels[1] != null) {
                        g.drawString(frame.softLabels[1], Display.WIDTH - 4 - g.getFontMetrics().stringWidth(frame.softLabels[1]), Display.HEIGHT + 15);
                    }
                }
            }
        };
        view.setPreferredSize(new Dimension(Display.WIDTH, Display.HEIGHT + 20));
        view.setFocusable(true);
        view.setFocusTraversalKeysEnabled(false);
        view.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                key(0, e.getKeyCode(), e.getKeyChar());
            }

            @Override
            public void keyReleased(KeyEvent e) {
                key(1, e.getKeyCode(), e.getKeyChar());
            }
        });
        Display.view = view;
        JFrame window = new JFrame(args[0]);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.add(view);
        window.pack();
        window.setVisible(true);
        view.requestFocusInWindow();
        ((IApplication) Class.forName(args[0]).getDeclaredConstructor().newInstance()).start();
    }

    static void key(int type, int keyCode, char keyChar) {
        if (suspended) {
            // Resuming here only calls IApplication.resume(); on DoJa the current canvas also gets
            // a resume event through processEvent, which this stub never sends.
            if (type == 0) {
                suspended = false;
                IApplication.current.resume();
            }
            return;
        }
        if (type == 0 && keyCode == KeyEvent.VK_F12) {
            suspended = true;
            if (AudioPresenter.playing != null) {
                AudioPresenter.playing.stop();
            }
            return;
        }
        int code = code(keyCode, keyChar);
        // Keys reach only a Canvas here; on DoJa a Panel gets them through its key listener, but
        // this stub drops every key while any other Frame is current.
        if (code >= 0 && Display.current instanceof Canvas) {
            ((Canvas) Display.current).processEvent(type, code);
        }
    }

    private static int code(int keyCode, char c) {
        switch (keyCode) {
        case KeyEvent.VK_LEFT:
            return 16;
        case KeyEvent.VK_UP:
            return 17;
        case KeyEvent.VK_RIGHT:
            return 18;
        case KeyEvent.VK_DOWN:
            return 19;
        case KeyEvent.VK_ENTER:
            return 20;
        case KeyEvent.VK_F1:
            return 21;
        case KeyEvent.VK_F2:
            return 22;
        default:
            break;
        }
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        return c == '*' ? 10 : c == '#' ? 11 : -1;
    }
}
