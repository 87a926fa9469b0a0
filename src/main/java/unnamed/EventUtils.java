package unnamed;

import android.os.Bundle;

/** Adds measurement values to an event's parameters. */
public interface EventUtils {
    /** Adds the engagement time to the parameters. */
    void L(Bundle params, long engagementTime);
}
