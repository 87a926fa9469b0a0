/*
 * Client-side binder proxy for a remote certificate interface. Each call sends an empty request
 * with a fixed transaction code, 1 for the certificate binder and 2 for its type, then reads one
 * reply value and recycles the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends RemoteInterfaceProxy implements CertDataBinder {
    public CertDataProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final WrappedObject getCertificate() throws RemoteException {
        Parcel parcel = transactForResult(1, newRequestParcel());
        WrappedObject wrapper = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    @Override
    public final int getCertificateType() throws RemoteException {
        Parcel parcel = transactForResult(2, newRequestParcel());
        int readInt = parcel.readInt();
        parcel.recycle();
        return readInt;
    }
}
