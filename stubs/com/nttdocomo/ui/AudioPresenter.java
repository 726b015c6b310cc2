/*
 * Stand-in for the DoJa phone platform: the sound player. There is no audio device here, so it
 * prints what it plays and when it stops, and no sound ever ends by itself.
 */
package com.nttdocomo.ui;

public class AudioPresenter implements MediaPresenter {
    static AudioPresenter playing;
    private MediaSound sound;

    public static AudioPresenter getAudioPresenter() {
        return new AudioPresenter();
    }

    public void setSound(MediaSound sound) {
        this.sound = sound;
    }

    public void setMediaListener(MediaListener listener) {
    }

    public void play() {
        playing = this;
        System.out.println("sound: play " + sound.url);
    }

    public void stop() {
        if (playing == this) {
            playing = null;
        }
        System.out.println("sound: stop");
    }
}
