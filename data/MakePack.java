import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;

/**
 * Makes the data pack the game fetches on its first start, in the layout ScratchpadStore reads:
 * a 36-byte header, the 150-byte save area, the index (offset, length, name per entry), then the
 * entries. Images are blank placeholders of the frame sizes the compiled classes give, one colour
 * per sheet; sounds are empty MIDI files; strings come from the text files in the source folder.
 * The pack is split into parts of 10240 bytes, the last one shorter.
 *
 * Usage: java -cp target/classes data/MakePack.java data target/pack
 */
public class MakePack {
    static final String BASE_NAME = "JP99_K610IM_1";
    static final int SAVE_LENGTH = 150;
    static final int PART = 10240;

    public static void main(String[] args) throws Exception {
        Path source = Paths.get(args[0]);
        Path out = Paths.get(args[1]);
        Map<String, byte[]> entries = new LinkedHashMap<>();
        int sheet = 0;
        sheet = sheets(entries, GameMain.resourceNames, GameMain.spriteRects, sheet);
        sheet = sheets(entries, new String[] {"lg"}, new short[][][] {LoadingScreen.frameRects}, sheet);
        sheets(entries, GameState.spriteNames, GameState.spriteFrames, sheet);
        for (String name : Arrays.asList("strh", "strc", "mid")) {
            put(entries, name, strings(lines(source, name)));
        }
        ByteArrayOutputStream sound = new ByteArrayOutputStream();
        Sequence empty = new Sequence(Sequence.PPQ, 96);
        empty.createTrack();
        MidiSystem.write(empty, 0, sound);
        for (String name : lines(source, "mid")) {
            put(entries, name, sound.toByteArray());
        }

        int indexOffset = 36 + SAVE_LENGTH;
        int offset = indexOffset + index(entries, 0).length;
        ByteArrayOutputStream pack = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(pack);
        data.writeInt(517);
        data.writeInt(SAVE_LENGTH);
        data.writeInt(entries.size());
        data.writeInt(indexOffset);
        data.writeLong(0);
        data.writeLong(0);
        data.writeBoolean(false);
        data.writeByte(0);
        data.writeShort(0);
        data.write(new byte[SAVE_LENGTH]);
        data.write(index(entries, offset));
        for (byte[] bytes : entries.values()) {
            data.write(bytes);
        }
        // A last part of exactly PART bytes would make the app ask for one more part.
        if (pack.size() % PART == 0) {
            data.writeByte(0);
        }

        Files.createDirectories(out);
        byte[] all = pack.toByteArray();
        for (int part = 0; part * PART < all.length; part++) {
            Files.write(out.resolve(BASE_NAME + part + ".dat"),
                    Arrays.copyOfRange(all, part * PART, Math.min(all.length, (part + 1) * PART)));
        }
    }

    /** Frame i of sheet P is the entry P + i. Each rect is {width, height, x, y}. */
    private static int sheets(Map<String, byte[]> entries, String[] names, short[][][] rects, int sheet) throws IOException {
        for (int s = 0; s < names.length; s++, sheet++) {
            Color color = Color.getHSBColor(sheet * 0.37f, 0.45f, 0.95f);
            for (int i = 0; i < rects[s].length; i++) {
                BufferedImage image = new BufferedImage(rects[s][i][0], rects[s][i][1], BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(color);
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.dispose();
                ByteArrayOutputStream gif = new ByteArrayOutputStream();
                ImageIO.write(image, "gif", gif);
                put(entries, names[s] + i, gif.toByteArray());
            }
        }
        return sheet;
    }

    private static void put(Map<String, byte[]> entries, String name, byte[] bytes) {
        if (entries.put(name, bytes) != null) {
            throw new IllegalStateException("two entries named " + name);
        }
    }

    private static List<String> lines(Path source, String name) throws IOException {
        return Files.readAllLines(source.resolve(name + ".txt"), StandardCharsets.UTF_8);
    }

    /** An unsigned short count, then the strings. */
    private static byte[] strings(List<String> lines) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(lines.size());
        for (String line : lines) {
            out.writeUTF(line);
        }
        return bytes.toByteArray();
    }

    /** Each entry's absolute offset, its length and its name, the entries following one another from offset. */
    private static byte[] index(Map<String, byte[]> entries, int offset) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
            out.writeInt(offset);
            out.writeInt(entry.getValue().length);
            out.writeUTF(entry.getKey());
            offset += entry.getValue().length;
        }
        return bytes.toByteArray();
    }
}
