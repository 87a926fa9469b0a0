/*
 * Registers a keep-alive with the remote service reached through the owner's connection, using the
 * owner's key, the shared action and a callback wrapping the owner and this task's callback; a
 * failed remote call is only logged.
 */
package unnamed;

import android.os.RemoteException;

public final class KeepAliveTask extends KeepAliveBase {
    public final ServiceHolder owner;
    public final ServiceCallback callback;

    public KeepAliveTask(ServiceHolder owner, ServiceCallback baseCallback, ServiceCallback callback) {
        super(baseCallback);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void keepAlive() {
        try {
            ((KeepAliveService) ServiceHolder.getConnection(owner).getService())
                .registerKeepAlive(ServiceHolder.getKey(owner),
                                   ServiceHolder.getAction(),
                                   new KeepAliveCallback(owner, callback));
        } catch (RemoteException e) {
            // The failure is logged and not rethrown, so keepAlive returns normally.
            ServiceHolder.getLogger().logError(e, "keepAlive");
        }
    }
}
