/*
 * Stand-in for the DoJa phone platform: the application the phone starts. The browser only prints
 * the address it is given; terminate() ends the launcher's process, and only prints in a test.
 */
package com.nttdocomo.ui;

public abstract class IApplication {
    static IApplication current;
    static boolean exitOnTerminate;

    public IApplication() {
        current = this;
    }

    public abstract void start();

    public void resume() {
    }

    public static IApplication getCurrentApp() {
        return current;
    }

    /** The setting phone.sourceUrl, ending with '/'. */
    public String getSourceURL() {
        return System.getProperty("phone.sourceUrl", "http://127.0.0.1:8000/");
    }

    public void launch(int type, String[] args) {
        System.out.println("browser: " + args[0]);
    }

    public void terminate() {
        System.out.println("terminate");
        if (exitOnTerminate) {
            System.exit(0);
        }
    }
}
