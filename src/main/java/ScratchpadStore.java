/*
 * Manages a single scratchpad file laid out as a 36-byte header, a data area and an index of named
 * entries. init must run before lookups: it reads the header and, when the index offset is set,
 * loads the index into the static entries table. An empty store is filled by downloading numbered
 * parts from the application's source URL and reading it again, after which timestamps are set and
 * the header rewritten. Entries are opened by name at their stored offsets, or by position counted
 * from the end of the header.
 */
import com.nttdocomo.ui.IApplication;
import com.nttdocomo.ui.Image;
import com.nttdocomo.ui.MediaImage;
import com.nttdocomo.ui.MediaManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.io.Connector;

public final class ScratchpadStore {
    /**
     * Absolute file offset of the entry, used as-is in its URL.
     */
    private int position;
    public static int dataLength;
    public static long createdTime;
    public static long modifiedTime;
    public static boolean flag;
    public static int mode;
    public static Hashtable entries;
    public static int indexOffset;

    private ScratchpadStore(int position, int length, String name) {
        this.position = position;
    }

    /**
     * Copies one HTTP body into the output in buffer-sized chunks, advancing the loading screen
     * per chunk, and returns the byte count; the input is closed even on failure.
     */
    private static int download(DataOutputStream dataOutputStream, String url, byte[] buffer, LoadingScreen loadingScreen) throws IOException {
        DataInputStream dataInputStream = HttpStream.open(url);
        int total = 0;
        try {
            while (true) {
                int read = dataInputStream.read(buffer);
                if (read > 0) {
                    dataOutputStream.write(buffer, 0, read);
                    total += read;
                    if (loadingScreen != null) {
                        loadingScreen.update();
                    }
                } else {
                    return total;
                }
            }
        } finally {
            dataInputStream.close();
        }
    }

    /**
     * Each index record is an int offset, an int length and a UTF name; a later duplicate name
     * replaces the earlier one in the table.
     */
    private static void readEntries(DataInputStream dataInputStream, int baseOffset, int entryCount) throws IOException {
        int i = 0;
        while (i < entryCount) {
            int position = baseOffset + dataInputStream.readInt();
            int length = dataInputStream.readInt();
            String name = dataInputStream.readUTF();
            entries.put(name, new ScratchpadStore(position, length, name));
            i++;
        }
    }

    private static void writeHeader() throws IOException {
        // Writes fields in the order init reads them, starting with the fixed value 517 that init
        // reads and ignores.
        DataOutputStream dataOutputStream = Connector.openDataOutputStream("scratchpad:///0");
        try {
            dataOutputStream.writeInt(517);
            dataOutputStream.writeInt(dataLength);
            dataOutputStream.writeInt(entries.size());
            dataOutputStream.writeInt(indexOffset);
            dataOutputStream.writeLong(createdTime);
            dataOutputStream.writeLong(modifiedTime);
            dataOutputStream.writeBoolean(flag);
            dataOutputStream.writeByte(mode);
            dataOutputStream.flush();
        } finally {
            dataOutputStream.close();
        }
    }

    // The header takes 36 bytes: four ints (16) followed by two longs, a boolean, a byte and a short (20).
    public static void init(int defaultLength, String baseName, LoadingScreen loadingScreen) throws IOException {
        entries = new Hashtable();
        DataInputStream dataInputStream = Connector.openDataInputStream("scratchpad:///0");
        try {
            dataInputStream.readInt();
            dataLength = dataInputStream.readInt();
            int entryCount = dataInputStream.readInt();
            indexOffset = dataInputStream.readInt();
            createdTime = dataInputStream.readLong();
            modifiedTime = dataInputStream.readLong();
            flag = dataInputStream.readBoolean();
            mode = dataInputStream.readUnsignedByte();
            dataInputStream.readShort();
            // An offset of 0 marks a store with no index yet.
            if (indexOffset != 0) {
                // The 36 header bytes are already read, so this lands on the index, e.g. offset
                // 5036 skips 5000.
                dataInputStream.skip(indexOffset - 16 - 20);
                readEntries(dataInputStream, 0, entryCount);
            }
        } finally {
            dataInputStream.close();
        }
        if (indexOffset == 0) {
            if (baseName == null) {
                dataLength = defaultLength;
                // A fresh empty store: the index goes right after the header and a data area of
                // defaultLength bytes.
                indexOffset = 16 + 20 + dataLength;
            } else {
                DataOutputStream dataOutputStream = Connector.openDataOutputStream("scratchpad:///0");
                try {
                    byte[] buffer = new byte[1024];
                    int part = 0;
                    // keep fetching numbered parts while each one arrives full-sized
                    while (download(dataOutputStream, new StringBuffer().append(IApplication.getCurrentApp().getSourceURL()).append(baseName).append(part).append(".dat").toString(), buffer, loadingScreen) >= 10240) {
                        part++;
                    }
                    dataOutputStream.flush();
                } finally {
                    dataOutputStream.close();
                }
                // The download wrote the file from offset 0, header included, so the table is
                // dropped and init reads the header and index it brought.
                entries = null;
                init(defaultLength, null, loadingScreen);
            }
            // Both timestamps get the current time whenever the index was absent on entry.
            createdTime = System.currentTimeMillis();
            modifiedTime = createdTime;
            writeHeader();
        }
    }

    /**
     * Returns null for an unknown name, else a URL pointing at the entry's absolute offset.
     */
    public static String getEntryUrl(String name) {
        ScratchpadStore scratchpadStore;
        if ((scratchpadStore = (ScratchpadStore) entries.get(name)) == null) {
            return null;
        }
        return new StringBuffer().append("scratchpad:///0;pos=").append(scratchpadStore.position).toString();
    }

    /**
     * position counts from the end of the 36-byte header, e.g. 0 opens at byte 36; openInput uses
     * the same rule.
     */
    public static DataOutputStream outputStream(int position) throws IOException {
        return Connector.openDataOutputStream(new StringBuffer().append("scratchpad:///0;pos=").append(16 + 20 + position).toString());
    }

    public static DataInputStream openInput(int position) throws IOException {
        return Connector.openDataInputStream(new StringBuffer().append("scratchpad:///0;pos=").append(16 + 20 + position).toString());
    }

    private static DataInputStream openInputByName(String name) throws IOException {
        return Connector.openDataInputStream(getEntryUrl(name));
    }

    /**
     * The entry holds an unsigned 16-bit count followed by that many UTF strings; the loading
     * screen advances per string.
     */
    public static String[] readStrings(String name, LoadingScreen loadingScreen) throws IOException {
        DataInputStream input = openInputByName(name);
        try {
            String[] strings = new String[input.readUnsignedShort()];
            for (int i = 0; i < strings.length; i++) {
                strings[i] = input.readUTF();
                if (loadingScreen != null) {
                    loadingScreen.update();
                }
            }
            return strings;
        } finally {
            input.close();
        }
    }

    /**
     * null for a null or unknown name; use() readies the media before its image is taken.
     */
    public static Image getImage(String name) throws IOException {
        if (name == null || getEntryUrl(name) == null) {
            return null;
        }
        MediaImage image = MediaManager.getImage(getEntryUrl(name));
        image.use();
        return image.getImage();
    }

    /**
     * Loads a sound for each name listed in the entry; a sound that fails to load leaves a null
     * slot and adds no progress step.
     */
    public static SoundPlayer[] loadSounds(String name, LoadingScreen loadingScreen) throws IOException {
        String[] names = readStrings(name, loadingScreen);
        SoundPlayer[] soundPlayers = new SoundPlayer[names.length];
        for (int i = 0; i < soundPlayers.length; i++) {
            try {
                soundPlayers[i] = SoundPlayer.load(names[i]);
                if (loadingScreen != null) {
                    loadingScreen.update();
                }
            } catch (Throwable th) {
            }
        }
        return soundPlayers;
    }
}
