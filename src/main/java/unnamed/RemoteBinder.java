/*
 * Base Binder that is its own IInterface. onTransact checks the interface token on call-range
 * codes and hands them to dispatchTransaction. Higher codes go to Binder's own handling first.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinder extends Binder implements IInterface {
    public RemoteBinder(String descriptor) {
        // Registers this object under the descriptor, so a local queryLocalInterface lookup
        // returns it directly.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = false;
        // Codes up to 16777215 (LAST_CALL_TRANSACTION) are application calls. enforceInterface
        // throws SecurityException if the caller's token does not match the descriptor.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else {
            // System codes reach dispatchTransaction only when the superclass returns false.
            result = super.onTransact(code, data, reply, flags);
        }
        if (result) {
            return true;
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
