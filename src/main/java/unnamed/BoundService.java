package unnamed;

import android.os.IInterface;

/** A connection to a bound service. */
public interface BoundService {
    /**
     * The service's binder interface, typed here only as IInterface.
     */
    IInterface getService();
}
