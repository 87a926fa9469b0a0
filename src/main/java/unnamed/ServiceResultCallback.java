package unnamed;

import android.os.Bundle;

/** Receives a bound service's reply to one call. */
public class ServiceResultCallback<T> {
    /**
     * The holder and the caller this reply belongs to, fixed at construction.
     */
    public final ServiceHolder holder;
    public final ServiceCallback callback;

    public ServiceResultCallback(ServiceHolder holder, ServiceCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    /** Subclasses act on the reply. */
    public void onReceiveResult(Bundle result, Bundle extras) {
    }
}
