package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class Utf8EncoderTest {

    /** One to four bytes a code point, written from the buffer's position, which moves past them. */
    @Test
    public void encodesEveryLengthFromThePosition() {
        // "a", "é", "€" and the surrogate pair take 1, 2, 3 and 4 bytes in UTF-8.
        String text = "aé€\uD83D\uDE00";
        ByteBuffer buffer = ByteBuffer.allocate(16);
        // Starting at 2 shows the bytes go at the position, not at index 0.
        buffer.position(2);

        Utf8Encoder.encodeToBuffer(text, buffer);

        byte[] expected = text.getBytes(StandardCharsets.UTF_8);
        assertEquals(2 + expected.length, buffer.position());
        assertArrayEquals(expected, Arrays.copyOfRange(buffer.array(), 2, buffer.position()));
    }

    @Test
    public void unpairedSurrogateAndFullBufferAreRefused() {
        try {
            Utf8Encoder.encodeToBuffer("a\uD83Db", ByteBuffer.allocate(16));
            fail();
        } catch (UnpairedSurrogateException expected) {
        }
        ByteBuffer small = ByteBuffer.allocate(2);
        try {
            // "a€" needs 1 + 3 = 4 bytes in a 2-byte buffer; the position stays 0 although "a"
            // alone would fit.
            Utf8Encoder.encodeToBuffer("a€", small);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
            assertEquals(0, small.position());
        }
    }
}
