/*
 * Picks one UTF-8 processor when the class loads and routes validation and decoding through it,
 * and packs the bytes of an unfinished multi-byte sequence into one int, with -1 for failure.
 * UnsafeProcessor is chosen only when UnsafeAccess has both array and buffer operations and the
 * platform is not restricted; otherwise SafeProcessor is used.
 */
package unnamed;

/**
* UTF-8 validation and decoding helpers.
*/
public final class Utf8Utils {
    public static final Utf8Processor processor = (!UnsafeAccess.hasArrayOperations()
            || !UnsafeAccess.hasBufferOperations()
            || PlatformInfo.isRestricted())
            ? new SafeProcessor() : new UnsafeProcessor();

    /**
    * Packs the last byte before {@code index} and the bytes up to {@code limit} of an
    * incomplete sequence into one int, or -1 if they cannot start a valid sequence.
    */
    public static int decodeSequence(final byte[] bytes, int index, int limit) {
        byte b1 = bytes[index - 1];
        // limit - index is the number of bytes after b1: e.g. index 5, limit 7 packs bytes 4, 5
        // and 6; any count other than 0, 1 or 2 throws AssertionError.
        switch (limit - index) {
            case 0:
                return validateOneByteLenient(b1);
            case 1:
                return twoByteSequenceLenient(b1, bytes[index]);
            case 2:
                return threeByteSequenceLenient(b1, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }

    // -12 is 0xF4, the highest valid lead byte; -65 is 0xBF, the highest continuation byte
    public static int validateOneByteLenient(int b1) {
        // Bytes are signed, so ASCII values are rejected; a returned lead byte is at most -12 and
        // so never equals the -1 failure value.
        if (b1 > -12) {
            return -1;
        }
        return b1;
    }

    /**
     * lenientOneByte, lenientTwoBytes, lenientThreeBytes and decodeSequenceAt return exactly what
     * the check they call returns.
     */
    public static int lenientOneByte(int b1) {
        return validateOneByteLenient(b1);
    }

    public static int threeByteSequenceLenient(int byte1, int byte2, int byte3) {
        if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
            // Each byte lands in its own 8-bit lane by XOR, byte3 shifted left 16.
            return byte1 ^ (byte2 << 8) ^ (byte3 << 16);
        }
        return -1;
    }

    public static int lenientThreeBytes(int byte1, int byte2, int byte3) {
        return threeByteSequenceLenient(byte1, byte2, byte3);
    }

    public static boolean isValidUtf8(byte[] bytes) {
        return processor.isValid(bytes, 0, bytes.length);
    }
    public static boolean isValidUtf8Range(byte[] bytes, int index, int limit) {
        return processor.isValid(bytes, index, limit);
    }
    /**
     * Malformed input surfaces as the MalformedDataException thrown by the processor.
     */
    public static String decodeUtf8(byte[] buffer, int index, int size)
            throws MalformedDataException {
        return processor.decode(buffer, index, size);
    }
    public static int decodeSequenceAt(final byte[] bytes, int index, int limit) {
        return decodeSequence(bytes, index, limit);
    }

    public static int twoByteSequenceLenient(int byte1, int byte2) {
        if (byte1 <= -12 && byte2 <= -65) {
            // e.g. byte1 -62 and byte2 -128 give 32706 (0x7FC2): the sign-extended high bits
            // cancel out, leaving a non-negative value.
            return byte1 ^ (byte2 << 8);
        }
        return -1;
    }

    public static int lenientTwoBytes(int byte1, int byte2) {
        return twoByteSequenceLenient(byte1, byte2);
    }
}
