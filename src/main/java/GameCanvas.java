/*
 * Platform canvas that paints the current screen over its overlay and turns key events into
 * GameApp key state. Press and release events are mapped to a key index, recorded as bits in two
 * masks, and passed to the current screen.
 */
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Graphics;

public final class GameCanvas extends Canvas {
    public int pressedKeys;
    public int releasedKeys;

    @Override
    public final void paint(Graphics graphics) {
        try {
            graphics.lock();
            // A background of -1 skips clearing, so what was drawn last frame stays.
            if (GameApp.current.backgroundColor != -1) {
                graphics.clearRect(0, 0, GameApp.screenWidth, GameApp.screenHeight);
            }
            graphics.setFont(GameApp.font);
            if (GameApp.current.overlay != null) {
                GameApp.current.overlay.draw(graphics);
            }
            GameApp.current.draw(graphics);
        } catch (Exception e) {
            // drawing errors are ignored
        }
        // Also runs after a swallowed Exception, so a failed draw still releases the lock.
        graphics.unlock(true);
    }

    /**
     * Codes 2, 4, 5, 6 and 8 map to indexes 16 to 20; the other codes up to 11 map to -1 and
     * larger codes pass through.
     */
    private static int toKeyIndex(int keyCode) {
        int result;
        switch (keyCode) {
            case 0:
            case 1:
            case 3:
            case 7:
            case 9:
            case 10:
            case 11:
                result = -1;
                break;
            case 2:
                result = 17;
                break;
            case 4:
                result = 16;
                break;
            case 5:
                result = 20;
                break;
            case 6:
                result = 18;
                break;
            case 8:
                result = 19;
                break;
            default:
                result = keyCode;
                break;
        }
        return result;
    }

    /**
     * Codes 0 to 9 become the characters '0' to '9', 10 becomes '*' and 11 becomes '#'; e.g. 7
     * gives 55.
     */
    private static int toKeyChar(int keyCode) {
        int result;
        if (0 <= keyCode && keyCode <= 9) {
            result = 48 + keyCode;
        } else if (keyCode == 10) {
            result = 42;
        } else {
            result = keyCode == 11 ? 35 : keyCode;
        }
        return result;
    }

    @Override
    public final void processEvent(int type, int param) {
        if (type == 0) {
            int keyIndex = toKeyIndex(param);
            this.pressedKeys |= 1 << keyIndex;
            GameApp.current.setKey(toKeyChar(param), keyIndex);
        } else if (type == 1) {
            int keyIndex = toKeyIndex(param);
            this.releasedKeys |= 1 << keyIndex;
            GameApp.current.releaseKey();
        }
    }
}
