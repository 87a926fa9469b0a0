package unnamed;

/** what of the messages that a DecoderThread sends to its result handler. */
public final class MessageCodes {
    /**
     * Values must stay distinct so the handler can tell the messages apart.
     */
    public static final int DECODE_SUCCEEDED = 1;
    public static final int DECODE_FAILED = 2;
    public static final int POSSIBLE_RESULT_POINTS = 3;
}
