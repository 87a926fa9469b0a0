/*
 * Adapts BaseStatusCallback to a StatusListener: each onStatusResult call passes the Status
 * unchanged to the listener's onStatus.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusCallbackAdapter extends BaseStatusCallback {
    public final StatusListener callback;

    public StatusCallbackAdapter(StatusListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onStatusResult(Status status) {
        callback.onStatus(status);
    }
}
