package unnamed;

/** Output written into a fixed byte array from its start. */
public final class OutputBuffer {
    public final byte[] buffer;
    /**
     * Next index to write; starts at 0.
     */
    public int position;

    public OutputBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public static OutputBuffer wrap(byte[] buffer) {
        return new OutputBuffer(buffer);
    }
}
