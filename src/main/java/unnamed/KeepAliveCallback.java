/*
 * Runs the base result handling, then clears the manager's keep-alive flag, logging an error if it
 * was already false. It calls keepAlive again when the bundle's keep_alive flag is true.
 */
package unnamed;

import android.os.Bundle;

public final class KeepAliveCallback extends ServiceResultCallback<Void> {
    public final ServiceHolder manager;

    public KeepAliveCallback(ServiceHolder manager, ServiceCallback callback) {
        super(manager, callback);
        this.manager = manager;
    }

    @Override
    public final void onReceiveResult(Bundle bundle, Bundle bundle2) {
        super.onReceiveResult(bundle, bundle2);
        if (!ServiceHolder.keepingAlive(this.manager).compareAndSet(true, false)) {
            ServiceHolder.getLogger().error("Expected keepingAlive to be true, but was false.");
        }
        if (bundle.getBoolean("keep_alive")) {
            this.manager.keepAlive();
        }
    }
}
