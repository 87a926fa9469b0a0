package unnamed;

import com.google.android.gms.common.api.Status;

/** Told of a call's Status. */
public interface StatusListener {
    /**
     * A single method, so callers may pass a lambda or method reference.
     */
    void onStatus(Status status);
}
