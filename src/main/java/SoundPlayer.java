/*
 * Wraps one loaded sound and plays it through a single shared audio presenter, so one sound plays
 * at a time and the static current tracks it. A loopCount of 0 repeats: play registers the player
 * as listener and mediaAction restarts it; other counts play once. Muting and the pause count hold
 * playback but keep current, so unmute or resume can restart a repeating sound.
 */
import com.nttdocomo.ui.AudioPresenter;
import com.nttdocomo.ui.MediaListener;
import com.nttdocomo.ui.MediaManager;
import com.nttdocomo.ui.MediaPresenter;
import com.nttdocomo.ui.MediaSound;

import java.io.IOException;

public final class SoundPlayer implements MediaListener {
    public MediaSound sound;
    public static AudioPresenter presenter = AudioPresenter.getAudioPresenter();
    public static SoundPlayer current;
    public static boolean muted;
    public static int pauseCount;
    public static boolean replayEnabled = false;
    public int loopCount;

    public static SoundPlayer load(String name) throws IOException {
        SoundPlayer player = new SoundPlayer();
        player.sound = MediaManager.getSound(ScratchpadStore.getEntryUrl(name));
        player.sound.use();
        return player;
    }

    public final void play(int loops) {
        try {
            stop();
            presenter.setSound(this.sound);
            if (!muted) {
                presenter.setMediaListener(loops == 0 ? this : null);
                presenter.play();
            }
        } catch (Throwable th) {
        }
        // Recorded even when muted or when starting failed, so a later unmute or resume can
        // restart it.
        current = this;
        this.loopCount = loops;
    }

    public static void stop() {
        if (current != null) {
            try {
                // Cleared before stopping so current ends null even if stopping throws.
                current = null;
                presenter.setMediaListener(null);
                presenter.stop();
            } catch (Throwable th) {
            }
            current = null;
        }
    }

    public static void setReplayEnabled(boolean enabled) {
        replayEnabled = enabled;
    }

    public static void setMuted(boolean muted) {
        if (SoundPlayer.muted != muted) {
            SoundPlayer.muted = muted;
            // Unmuting restarts only a repeating sound and only when replay is enabled.
            if (pauseCount == 0 && current != null) {
                if (muted) {
                    presenter.stop();
                } else if (current.loopCount == 0 && replayEnabled) {
                    current.play(current.loopCount);
                }
            }
        }
    }

    public static void resume() {
        // Restarts a repeating sound once the pause count falls to 0 and sound is not muted.
        pauseCount--;
        if (pauseCount == 0 && !muted && current != null && current.loopCount == 0) {
            current.play(current.loopCount);
        }
    }

    public final void mediaAction(MediaPresenter mediaPresenter, int type, int param) {
        // Event type 3 restarts playback; a non-zero count is reduced and the listener removed
        // when it reaches 0.
        if (type == 3) {
            if (this.loopCount != 0) {
                this.loopCount--;
                if (this.loopCount == 0) {
                    presenter.setMediaListener(null);
                }
            }
            presenter.play();
        }
    }

    private SoundPlayer() {
    }
}
