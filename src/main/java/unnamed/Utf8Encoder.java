package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Subclasses supply array and buffer encoding and partial validation; encodeToBuffer is a shared
 * static helper.
 */
public abstract class Utf8Encoder {

    /**
     * Writes the sequence as UTF-8 into the buffer with absolute puts, starting at the buffer's
     * position, and moves the position past the written bytes.
     */
    public static void encodeToBuffer(CharSequence sequence, ByteBuffer buffer) {
        // Every put uses an absolute index, so the buffer position moves once after all bytes are
        // written. A failure midway leaves it where it started.
        int length = sequence.length();
        int position = buffer.position();
        int i = 0;
        try {
            // ASCII prefix is written at position + i
            char c;
            for (; i < length && (c = sequence.charAt(i)) < '\u0080'; i++) {
                buffer.put(position + i, (byte) c);
            }
            if (i == length) {
                ((Buffer) buffer).position(position + i);
                return;
            }
            position += i;
            for (; i < length; i++, position++) {
                char charAt = sequence.charAt(i);
                if (charAt < '\u0080') {
                    buffer.put(position, (byte) charAt);
                } else if (charAt < '\u0800') {
                    buffer.put(position++, (byte) (charAt >>> 6 | 0xc0));
                    buffer.put(position, (byte) (charAt & 0x3f | 0x80));
                } else if (charAt < '\ud800' || '\udfff' < charAt) {
                    buffer.put(position++, (byte) (charAt >>> 12 | 0xe0));
                    buffer.put(position++, (byte) (charAt >>> 6 & 0x3f | 0x80));
                    buffer.put(position, (byte) (charAt & 0x3f | 0x80));
                } else {
                    char low;
                    // Throws for a high surrogate at the end, one without a following low
                    // surrogate, or a lone low surrogate. When a next char exists, i already
                    // points at it.
                    if (i + 1 == length || !Character.isSurrogatePair(charAt, low = sequence.charAt(++i))) {
                        throw new UnpairedSurrogateException(i, length);
                    }
                    int codePoint = Character.toCodePoint(charAt, low);
                    buffer.put(position++, (byte) (codePoint >>> 18 | 0xf0));
                    buffer.put(position++, (byte) (codePoint >>> 12 & 0x3f | 0x80));
                    buffer.put(position++, (byte) (codePoint >>> 6 & 0x3f | 0x80));
                    buffer.put(position, (byte) (codePoint & 0x3f | 0x80));
                }
            }
            ((Buffer) buffer).position(position);
        } catch (IndexOutOfBoundsException e) {
            // A failure in the ASCII prefix leaves position unchanged, so i gives the bad index there
            int badWriteIndex = buffer.position() + Math.max(i, position - buffer.position() + 1);
            // Whatever the buffer threw is reported as ArrayIndexOutOfBoundsException, naming the
            // char and write index.
            char charAt = sequence.charAt(i);
            throw new ArrayIndexOutOfBoundsException("Failed writing " + charAt + " at index " + badWriteIndex);
        }
    }

    /**
     * Returns {@code true} if the given byte array is a well-formed UTF-8 byte sequence.
     */
    public final boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // Checks the whole range from state 0; only a result of 0 counts as valid.
        return partialIsValidUtf8(0, bytes, index, limit) == 0;
    }

    /**
     * Encodes the input character sequence to UTF-8 in the target {@link ByteBuffer}.
     *
     * @param in  the input character sequence to be encoded
     * @param out the target byte buffer to receive the encoded output
     */
    public abstract void encodeUtf8Buffer(CharSequence in, ByteBuffer out);

    /**
     * Encodes the input character sequence to UTF-8 in the given byte array, starting at the specified
     * index.
     *
     * @param in     the input character sequence to be encoded
     * @param out    the output array, where the UTF-8 encoded characters will be stored
     * @param offset the starting offset in {@code out} at which the encoded data is to be written
     * @param length the length of the output buffer
     */

    public abstract int encodeUtf8Array(CharSequence in, byte[] out, int offset, int length);

    /**
     * Checks a partial UTF-8 byte sequence; a result of 0 means the bytes are well-formed.
     *
     * @param state  0 when checking from the start
     * @param bytes  the bytes to check
     * @param index  into the byte array at which the check begins
     * @param limit  the position from which to stop reading data
     */
    public abstract int partialIsValidUtf8(int state, byte[] bytes, int index, int limit);



}
