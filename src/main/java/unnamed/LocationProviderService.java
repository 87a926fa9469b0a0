/*
 * Binder interface for a location service: checks location settings with results reported through
 * a callback, starts and stops updates, and toggles mock mode; each call may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.LocationSettingsRequest;

public interface LocationProviderService extends IInterface {

	void checkLocationSettings(LocationSettingsRequest request, LocationSettingsCallback callback, String tag) throws RemoteException;

	void requestUpdates(zzl request) throws RemoteException;

	void removeUpdates(zzbe request) throws RemoteException;

	void setMockMode(boolean enabled) throws RemoteException;
}
