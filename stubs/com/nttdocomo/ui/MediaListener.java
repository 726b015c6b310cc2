/*
 * Stand-in for the DoJa phone platform: a listener for a presenter's events.
 */
package com.nttdocomo.ui;

public interface MediaListener {
    void mediaAction(MediaPresenter source, int type, int param);
}
