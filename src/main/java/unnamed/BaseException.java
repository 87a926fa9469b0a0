package unnamed;

/** An exception with a message that subclasses may rebuild. */
public class BaseException extends Exception {
    /**
     * The message goes to Exception unchanged; no cause is kept.
     */
    public BaseException(String message) {
        super(message);
    }
}
