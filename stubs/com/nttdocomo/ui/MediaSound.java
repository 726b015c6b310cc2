/*
 * Stand-in for the DoJa phone platform: a sound resource (a MIDI file), read from its scratchpad
 * position by use(). There is no audio device: the presenter only prints it.
 */
package com.nttdocomo.ui;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;

public class MediaSound {
    final String url;

    MediaSound(String url) {
        this.url = url;
    }

    public void use() throws IOException {
        try (InputStream in = Connector.openDataInputStream(url)) {
            MidiSystem.getSequence(in);
        } catch (InvalidMidiDataException e) {
            throw new IOException("no sound at " + url, e);
        }
    }
}
