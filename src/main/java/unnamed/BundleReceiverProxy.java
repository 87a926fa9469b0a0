/*
 * Sends a Bundle as binder transaction 1 on the interface descriptor given to ServiceProxy, and
 * writes nothing back to the caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends ServiceProxy implements na3 {
    public BundleReceiverProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final void zza(Bundle bundle) {
        Parcel parcel = obtainRequestParcel();
        ParcelHelper.writeTyped(parcel, bundle);
        transactAndRead(1, parcel);
    }
}
