/*
 * Runs a first start against a local HTTP server that serves the pack's part files by request
 * path. It then checks that part 0 and part 1 were each asked for once and in order, that the
 * scratchpad holds part 0 as fetched past its 36-byte header, and that labels, sprites and sounds
 * were loaded from the fetched data.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class FirstStartTest {
    @Test
    public void fetchesEveryPartIntoTheScratchpadAndShowsTheSoundPrompt() throws Exception {
        Path pack = Phone.PACK.toPath();
        List<String> requested = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The leading slash is dropped, so the path names a part file in the pack folder
            // directly.
            String name = exchange.getRequestURI().getPath().substring(1);
            requested.add(name);
            byte[] body = Files.readAllBytes(pack.resolve(name));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Reading Phone.PACK above already ran Phone's static setup, so this replaces the closed
        // port it set with this server's port.
        System.setProperty("phone.sourceUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        Phone.start();
        Phone.waitForMenu(2);
        server.stop(0);

        assertEquals(Arrays.asList(Phone.part(0).getName(), Phone.part(1).getName()), requested);
        byte[] part0 = Files.readAllBytes(Phone.part(0).toPath());
        byte[] stored = Arrays.copyOf(Files.readAllBytes(Phone.SCRATCHPAD.toPath()), part0.length);
        // The header's times are the first start's own; past the header the part stands as fetched.
        assertArrayEquals(Arrays.copyOfRange(part0, 36, part0.length), Arrays.copyOfRange(stored, 36, part0.length));
        assertEquals("選擇", GameMain.labels[6]);
        assertEquals(29, GameState.sprites.length);
        assertEquals(4, GameState.sounds.length);
    }
}
