package unnamed;

/** Bytes that a ByteDecoder cannot turn into a value. */
public final class DecodeException extends Exception {
    /**
     * The message goes to Exception unchanged; no cause is kept.
     */
    public DecodeException(String message) {
        super(message);
    }
}
