/*
 * Writes a scratchpad by hand with two index entries both named x. It checks that the later
 * entry's offset wins and that an unknown name gives null.
 */
import java.io.DataOutputStream;
import java.io.FileOutputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ScratchpadStoreTest {
    @Test
    public void aRepeatedNameReplacesTheEarlierEntry() throws Exception {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(Phone.SCRATCHPAD))) {
            out.writeInt(517);
            out.writeInt(0);
            out.writeInt(2);
            // The header holds 517, a save length of 0, two entries and the index at 36; the 20
            // zero bytes that follow fill the header to 36 bytes.
            out.writeInt(36);
            out.write(new byte[20]);
            out.writeInt(100);
            out.writeInt(4);
            out.writeUTF("x");
            out.writeInt(200);
            out.writeInt(4);
            out.writeUTF("x");
        }
        ScratchpadStore.init(150, null, null);
        assertEquals("scratchpad:///0;pos=200", ScratchpadStore.getEntryUrl("x"));
        assertNull(ScratchpadStore.getEntryUrl("y"));
    }
}
