package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;

/** Sends each location to a listener in another process (transaction 1, a typed Location). */
public final class LocationListenerProxy extends ServiceProxy implements LocationUpdateListener {
    public LocationListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.ILocationListener");
    }

    @Override
    public void onLocationResult(Location location) {
        Parcel request = obtainRequestParcel();
        ParcelHelper.writeTyped(request, location);
        // Code 1 must match the method number the remote listener expects.
        transactAndRead(1, request);
    }
}
