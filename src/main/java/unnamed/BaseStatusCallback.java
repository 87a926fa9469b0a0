package unnamed;

import com.google.android.gms.common.api.Status;

/** Receives the Status that a call ends with. */
public abstract class BaseStatusCallback {
    /**
     * Gets the Status the call ended with; the subclass decides what it means.
     */
    public abstract void onStatusResult(Status status);
}
