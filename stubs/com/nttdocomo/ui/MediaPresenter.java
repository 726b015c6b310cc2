/*
 * Stand-in for the DoJa phone platform: what plays a media resource.
 */
package com.nttdocomo.ui;

public interface MediaPresenter {
}
