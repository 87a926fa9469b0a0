/*
 * Binder interface with one remote call, handleResult, which takes a zzj and a ResultHolder and
 * returns a boolean.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzj;

public interface RemoteResultCallback extends IInterface {
    boolean handleResult(zzj callback, ResultHolder holder) throws RemoteException;
}
