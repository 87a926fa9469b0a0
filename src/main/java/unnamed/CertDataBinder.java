package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** The remote certificate data: the certificate, wrapped, and its type. */
public interface CertDataBinder extends IInterface {
    /**
     * Both calls cross processes and may throw RemoteException.
     */
    WrappedObject getCertificate() throws RemoteException;

    int getCertificateType() throws RemoteException;
}
