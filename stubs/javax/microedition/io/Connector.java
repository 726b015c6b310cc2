/*
 * Stand-in for the DoJa phone platform: connections. http URLs give an HttpConnection;
 * scratchpad:///0 and scratchpad:///0;pos=N give streams on the phone's scratchpad from byte N.
 * The scratchpad is the file the setting phone.scratchpad names (scratchpad.bin by default), of
 * the fixed size phone.scratchpadSize (102400 bytes by default), zero-filled when new. Writing
 * never truncates it.
 */
package javax.microedition.io;

import com.nttdocomo.io.HttpConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;

public final class Connector {
    public static HttpConnection open(String url) throws IOException {
        return new HttpConnection(url);
    }

    public static DataInputStream openDataInputStream(String url) throws IOException {
        return new DataInputStream(new BufferedInputStream(Channels.newInputStream(scratchpad(url))));
    }

    public static DataOutputStream openDataOutputStream(String url) throws IOException {
        return new DataOutputStream(new BufferedOutputStream(Channels.newOutputStream(scratchpad(url))));
    }

    private static FileChannel scratchpad(String url) throws IOException {
        if (!url.startsWith("scratchpad:///0")) {
            throw new IOException("not a scratchpad address: " + url);
        }
        int pos = url.indexOf(";pos=");
        RandomAccessFile file = new RandomAccessFile(System.getProperty("phone.scratchpad", "scratchpad.bin"), "rw");
        long size = Long.getLong("phone.scratchpadSize", 102400);
        if (file.length() < size) {
            file.setLength(size);
        }
        return file.getChannel().position(pos < 0 ? 0 : Long.parseLong(url.substring(pos + 5)));
    }
}
