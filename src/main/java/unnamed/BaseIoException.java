package unnamed;

import java.io.IOException;

/**
 * An I/O failure while a RequestBody is written.
 */
public class BaseIoException extends IOException {
    /**
     * With no message given, the message comes from the cause's toString.
     */
    public BaseIoException(Throwable cause) {
        super(cause);
    }
}
