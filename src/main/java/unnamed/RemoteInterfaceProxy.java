/*
 * Client-side base for binder proxies. newRequestParcel writes the descriptor token that the
 * remote side checks. The two transaction methods then send that parcel synchronously and rethrow
 * any exception recorded in the reply. Each recycles the request parcel, so callers must not reuse
 * it afterwards.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceProxy implements IInterface {
  public final IBinder binder;
  public final String descriptor;

  public RemoteInterfaceProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  public final Parcel newRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  public final Parcel transactForResult(int code, Parcel request) throws RemoteException {
    try {
      Parcel parcel = Parcel.obtain();
      try {
        // Flags 0 makes this a two-way call that blocks until the reply arrives.
        binder.transact(code, request, parcel, 0);
        parcel.readException();
        // The reply is handed to the caller, who must recycle it after reading.
        return parcel;
      } catch (RuntimeException runtimeException) {
        // A runtime exception, including one rethrown by readException, recycles the reply before
        // propagating.
        parcel.recycle();
        throw runtimeException;
      }
    } finally {
      request.recycle();
    }
  }

  public final void transact(int code, Parcel request) throws RemoteException {
    try {
      Parcel parcel = Parcel.obtain();
      try {
        binder.transact(code, request, parcel, 0);
        parcel.readException();
        return;
      } finally {
        // The reply carries no result here, so it is always recycled.
        parcel.recycle();
      }
    } finally {
      request.recycle();
    }
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }
}
