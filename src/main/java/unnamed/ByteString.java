package unnamed;

/** An immutable run of bytes, such as a bytes field's value. */
public final class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        // Copied, so later changes to the caller's array do not show here.
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }
}
