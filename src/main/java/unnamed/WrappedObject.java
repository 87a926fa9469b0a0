package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/** An object handed across a binder, wrapped in one. */
public interface WrappedObject extends IInterface {
    /**
     * Must match the descriptor the other side registers, or queryLocalInterface finds nothing.
     */
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    final class Stub {
        /** Null for a null binder, the object itself within its process, else a proxy. */
        public static WrappedObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Within the binder's own process this finds the object itself, so no proxy and no
            // transaction are needed.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof WrappedObject ? (WrappedObject) local : new Proxy(binder);
        }
    }

    final class Proxy extends RemoteInterfaceProxy implements WrappedObject {
        public Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
