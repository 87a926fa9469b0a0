package unnamed;

import java.io.IOException;

/** Input bytes that break their encoding's rules. */
public final class MalformedDataException extends IOException {
    /**
     * An IOException, so callers handle it with other read failures.
     */
    public MalformedDataException(String message) {
        super(message);
    }
}
