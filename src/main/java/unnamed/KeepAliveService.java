package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** A bound service that is kept alive while its client asks. */
public interface KeepAliveService extends IInterface {
    /**
     * Throws RemoteException when the call across processes fails.
     */
    void registerKeepAlive(String key, Bundle options, ServiceResultCallback<?> callback) throws RemoteException;
}
