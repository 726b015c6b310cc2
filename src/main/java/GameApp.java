/*
 * Base class for game screens plus the shared runtime: one application, one canvas, the screen
 * size, the current screen and global key and run state. init must run first; it builds the canvas
 * and a do-nothing default screen. The first startScreen call starts a thread whose run shows each
 * screen and follows nextScreen until it returns null or state drops to 0, then exits. Screens
 * pace themselves through waitFrame, which repaints, reacts to long stalls and sleeps out the
 * frame budget.
 */
import com.nttdocomo.ui.Canvas;
import com.nttdocomo.ui.Dialog;
import com.nttdocomo.ui.Display;
import com.nttdocomo.ui.Font;
import com.nttdocomo.ui.Graphics;
import com.nttdocomo.ui.IApplication;

import java.util.Random;
import java.util.Vector;

public class GameApp implements Runnable {
    public static boolean crashed = false;
    public static Font font = Font.getFont(1896874496);
    /**
     * Time at which the last waitFrame finished sleeping; the next call subtracts it to see how
     * much of its frame budget is already used.
     */
    private static volatile long lastFrameTime;
    private static long lastTickTime;
    public static IApplication app;
    public static Canvas canvas;
    public static int screenWidth;
    public static int screenHeight;
    public static GameApp current;
    public static GameApp defaultScreen;
    /**
     * 0 makes waitFrame return false and ends the screen loops; run sets it to 1 and exit sets it
     * back to 0.
     */
    public static volatile int state;
    public String leftLabel;
    public String rightLabel;
    public GameApp overlay;
    public int backgroundColor;
    public static volatile int heldKeyCode = -1;
    public static volatile int heldKeyIndex = -1;
    private volatile boolean keyDown;
    private static volatile boolean keyUp;
    private static Random random = new Random(System.currentTimeMillis());

    /**
     * Called by GameCanvas on a press with the character code and key index; cancels any pending
     * clear so the new key stays readable.
     */
    public final void setKey(int keyCode, int keyIndex) {
        this.keyDown = true;
        keyUp = false;
        heldKeyCode = keyCode;
        heldKeyIndex = keyIndex;
    }

    /**
     * The held key is dropped here only if scheduleKeyClear ran since the press; otherwise it
     * stays readable after release.
     */
    public final void releaseKey() {
        this.keyDown = false;
        if (keyUp) {
            clearKey();
        }
    }

    public static void clearKey() {
        heldKeyCode = -1;
        heldKeyIndex = -1;
    }

    /**
     * Requests that the held key be dropped: at once if it is already released, else at the next
     * releaseKey.
     */
    public final void scheduleKeyClear() {
        keyUp = true;
        if (!this.keyDown) {
            clearKey();
        }
    }

    public void draw(Graphics graphics) {
    }

    public GameApp nextScreen() throws Exception {
        return null;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void showDialog(String message) {
        Dialog dialog = new Dialog(0, "訊息");
        dialog.setText(message);
        dialog.show();
    }

    public static void init(IApplication iApp) {
        app = iApp;
        canvas = new GameCanvas();
        screenWidth = canvas.getWidth();
        screenHeight = canvas.getHeight();
        current = new GameApp();
        defaultScreen = current;
    }

    public static void setState(int newState) {
        state = newState;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Handles the gap since the previous frame: over one second it forgets the held key; over five
     * seconds it also stops a current sound whose loopCount is non-zero (zero is the endlessly
     * repeating case) and sets state to 2, then 1.
     */
    private void onFrameTime(long dt) {
        if (dt > 1000) {
            this.keyDown = false;
            scheduleKeyClear();
        }
        if (dt > 5000) {
            if (SoundPlayer.current != null && SoundPlayer.current.loopCount != 0) {
                SoundPlayer.stop();
            }
            setState(2);
            setState(1);
        }
    }

    /**
     * Called once per frame; returns false without waiting when state is 0, so the callers' loops
     * can end.
     */
    public static boolean waitFrame(long targetMillis) {
        if (state == 0) {
            return false;
        }
        current.onFrameTime(System.currentTimeMillis() - lastTickTime);
        lastTickTime = System.currentTimeMillis();
        repaintScreen();
        Thread.yield();
        // Example: a 100 ms target with 30 ms since the last frame ended gives a 70 ms sleep.
        long remaining = targetMillis - (System.currentTimeMillis() - lastFrameTime);
        if (remaining > 0) {
            sleep(remaining);
        }
        lastFrameTime = System.currentTimeMillis();
        return true;
    }

    public static void repaintScreen() {
        canvas.repaint();
    }

    /**
     * null leaves a label unchanged and an empty string clears it; the canvas is updated only if
     * this screen is showing.
     */
    public final void setSoftLabels(String left, String right) {
        if (left != null) {
            this.leftLabel = left.length() == 0 ? null : left;
        }
        if (right != null) {
            this.rightLabel = right.length() == 0 ? null : right;
        }
        if (current == this) {
            show();
        }
    }

    public final void show() {
        // Clearing first keeps a key pressed on the previous screen from reaching this one.
        clearKey();
        canvas.setSoftLabel(0, this.leftLabel);
        canvas.setSoftLabel(1, this.rightLabel);
        canvas.setBackground(toColor(this.backgroundColor));
        Display.setCurrent(canvas);
    }

    /**
     * The first call only swaps in the screen and starts the runtime thread on defaultScreen,
     * whose run picks the screen up from current. Later calls run the given chain on the calling
     * thread, blocking until it ends, then show the caller again.
     */
    public static void startScreen(GameApp screen) throws Exception {
        if (current == defaultScreen) {
            current = screen;
            new Thread(defaultScreen).start();
            return;
        }
        GameApp caller = current;
        GameApp next = screen;
        do {
            next.show();
            current = next;
            next = next.nextScreen();
        } while (state != 0 && next != null);
        caller.show();
        current = caller;
    }

    /**
     * Any Throwable shows two dialogs and sets crashed; both paths end in exit.
     */
    public void run() {
        state = 1;
        try {
            GameApp next = current;
            do {
                next.show();
                current = next;
                next = next.nextScreen();
            } while (state != 0 && next != null);
            current = defaultScreen;
        } catch (Throwable th) {
            // 當遇到記憶體不足等嚴重錯誤時，提示使用者並退出
            showDialog("記憶體不足, 無法繼續執行程式");
            crashed = true;
            showDialog("範例遊戲公司\n客服電話：\n00-00000000\n服務時間：\nAM10:00~PM7:00");
        }
        exit();
    }

    public final void setBackgroundColor(int rgb) {
        this.backgroundColor = rgb;
        canvas.setBackground(toColor(rgb));
    }

    public static void setColor(Graphics graphics, int rgb) {
        graphics.setColor(Graphics.getColorOfRGB((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255));
    }

    /**
     * Splits a packed 0xRRGGBB value into channels, e.g. 0x10A0FF becomes 16, 160, 255; -1 yields
     * white.
     */
    public static int toColor(int rgb) {
        return Graphics.getColorOfRGB((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255);
    }

    public static Font getFont() {
        return font;
    }

    public static void launchBrowser(String url, String message) {
        if (message != null) {
            showDialog(message);
        }
        try {
            app.launch(1, new String[]{url});
        } catch (Exception e) {
            showDialog("無法啟動瀏覽器，請稍後再試。");
            app.terminate();
        }
    }

    public static void exit() {
        state = 0;
        SoundPlayer.stop();
        app.terminate();
    }

    /**
     * y is taken as the text's top; the baseline sits font height minus 2 below it, e.g. 10 pixels
     * for a 12-pixel font.
     */
    public static void drawText(Graphics graphics, String text, int x, int y) {
        graphics.drawString(text, x, y + (font.getHeight() - 2));
    }

    /**
     * Fills the area with nine frames from baseIndex laid out 3 by 3 as corners, edges and middle.
     * Tile size comes from the base frame and partial tiles are dropped: width 40 with 8-pixel
     * tiles gives 5 columns with offsets 0, 1, 1, 1, 2.
     */
    public static void drawTiled(Graphics graphics, ImageSet imageSet, int baseIndex, int x, int y, int width, int height) {
        int w = imageSet.getWidth(baseIndex);
        int h = imageSet.getHeight(baseIndex);
        int cols = width / w;
        int rows = height / h;
        for (int row = 0; row < rows; row++) {
            int rowOffset = row == 0 ? 0 : row == rows - 1 ? 6 : 3;
            for (int col = 0; col < cols; col++) {
                int colOffset = col == 0 ? 0 : col == cols - 1 ? 2 : 1;
                imageSet.drawFrame(graphics, baseIndex + rowOffset + colOffset, x + (col * w), y + (row * h));
            }
        }
    }

    /**
     * Result lies in [min, max) from the absolute value modulo the span, e.g. min 3, max 7 gives 3
     * to 6.
     */
    public static int randomInt(int min, int max) {
        int r = random.nextInt();
        int r2 = r < 0 ? -r : r;
        return min + (r2 % (max - min));
    }

    /**
     * Performs a random number of swaps, fewer than seven times the length, between element 0 and
     * a random later element.
     */
    public static void shuffle(int[] array) {
        int count = randomInt(0, array.length * 7);
        while (count-- > 0) {
            int index = randomInt(1, array.length);
            int temp = array[index];
            array[index] = array[0];
            array[0] = temp;
        }
    }

    public static int getStringWidth(Font font, String s) {
        if (font == null) {
            return 0;
        }
        if (s == null || s.length() == 0) {
            return 0;
        }
        return font.stringWidth(s);
    }

    /**
     * Keeps empty pieces: "a,,b," split on ',' gives a, empty, b, empty; no delimiter gives one
     * piece and null input gives null.
     */
    public static final String[] split(String input, char delimiter) {
        if (input == null) {
            return null;
        }
        Vector result = new Vector();
        int start = 0;
        while (start != -1) {
            int index = input.indexOf(delimiter, start);
            if (index == -1) {
                result.addElement(input.substring(start));
                start = -1;
            } else {
                result.addElement(input.substring(start, index));
                start = index + 1;
            }
        }
        String[] array = new String[result.size()];
        for (int i = 0; i < result.size(); i++) {
            array[i] = (String) result.elementAt(i);
        }
        return array;
    }
}
