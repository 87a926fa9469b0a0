package unnamed;

/** An error reported with a code and a message. */
public class BaseError {
    /**
     * Both fields are final and set only by the constructor.
     */
    public final int code;
    public final String message;

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
