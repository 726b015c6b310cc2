import com.nttdocomo.ui.PhoneAccess;

import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Runs the game on the stand-in phone as the launcher does, in this test JVM: a scratchpad of its
 * own, Joymaster started, keys sent, and what the phone prints kept.
 */
final class Phone {
    static final File SCRATCHPAD = new File("target", "scratchpad-" + ProcessHandle.current().pid() + ".bin");
    static final File PACK = new File("target/pack");
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    static {
        SCRATCHPAD.delete();
        SCRATCHPAD.deleteOnExit();
        System.setProperty("phone.scratchpad", SCRATCHPAD.getPath());
        try (ServerSocket closed = new ServerSocket(0)) {
            // Nothing listens here once the socket is closed: a fetch fails.
            System.setProperty("phone.sourceUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
    }

    static File part(int n) {
        return new File(PACK, "JP99_K610IM_1" + n + ".dat");
    }

    /** The scratchpad as a first start leaves it: the pack's parts back to back from byte 0. */
    static void installPack() throws IOException {
        try (FileOutputStream out = new FileOutputStream(SCRATCHPAD)) {
            for (int n = 0; part(n).exists(); n++) {
                out.write(Files.readAllBytes(part(n).toPath()));
            }
        }
    }

    static void start() {
        new Joymaster().start();
    }

    /** A later start, through the sound prompt to the main menu. */
    static void startAtMainMenu() throws Exception {
        installPack();
        start();
        waitForMenu(2);
        press(KeyEvent.VK_ENTER);
        waitForMenu(0);
    }

    /** From the main menu, select on the first item and wait for seat 0's turn. */
    static GameState startGame() throws Exception {
        startAtMainMenu();
        press(KeyEvent.VK_ENTER);
        waitFor("seat 0's turn", () -> GameApp.current instanceof GameState);
        GameState game = (GameState) GameApp.current;
        waitForTurn(game);
        return game;
    }

    static void waitForTurn(GameState game) {
        waitFor("seat 0's turn", () -> GameApp.current == game && game.phase == 1 && GameState.activePlayer == 0
                && !GameState.choosing);
    }

    static void waitForMenu(int mode) {
        waitFor("menu " + mode, () -> GameApp.current instanceof MenuScreen && (int) field(GameApp.current, "mode") == mode
                && (boolean) field(GameApp.current, "ready"));
        pause(150);
    }

    static void waitForHelp() {
        waitFor("help screen", () -> GameApp.current instanceof HelpScreen && (boolean) field(GameApp.current, "active"));
        pause(150);
    }

    /** Waits for the last key to be taken, then presses and releases the next. */
    static void press(int awtKeyCode) {
        waitFor("the last key taken", () -> GameApp.heldKeyCode == -1 && GameApp.heldKeyIndex == -1);
        PhoneAccess.press(awtKeyCode);
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            pause(20);
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static String printed() {
        synchronized (printed) {
            return printed.toString(StandardCharsets.UTF_8);
        }
    }

    static Object field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The save record GameMain.persist keeps at scratchpad byte 36: valid, best streak, sound on. */
    static DataInputStream record() throws IOException {
        byte[] bytes = new byte[6];
        try (RandomAccessFile file = new RandomAccessFile(SCRATCHPAD, "r")) {
            file.seek(36);
            file.readFully(bytes);
        }
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }
}
