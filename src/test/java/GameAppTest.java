/*
 * Checks that splitting on a comma keeps empty fields, a trailing one included.
 */
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class GameAppTest {
    @Test
    public void splitKeepsEmptyFields() {
        assertArrayEquals(new String[] {"a", "", "b", ""}, GameApp.split("a,,b,", ','));
    }
}
