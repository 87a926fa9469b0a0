/*
 * Wraps a binder and an interface descriptor so calls can be sent across processes. Callers obtain
 * a parcel stamped with the descriptor, write their arguments, then pass it to transactAndRead.
 * That method sends the parcel and rethrows any exception reported in the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class ServiceProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public ServiceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public final Parcel obtainRequestParcel() {
        final Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The id argument is sent as the transaction code.
     */
    public final void transactAndRead(int id, Parcel input) {
        try {
            final Parcel output = Parcel.obtain();
            try {
                binder.transact(id, input, output, 0);
                // Throws here if the reply records an exception raised on the remote side.
                output.readException();
            } finally  {
                // The input parcel is recycled as well, so callers must not reuse it after this
                // call.
                input.recycle();
                output.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
        {
            throw (T)t;
            }
}
