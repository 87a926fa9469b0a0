package unnamed;

import android.os.Bundle;

/** Logs measurement events. */
public interface EventLogger {
    /**
     * Logs the event called name from origin, with params as its parameters.
     */
    void r0(String origin, String name, Bundle params);
}
