/*
 * Binder-side base for location listeners. asInterface turns a binder into a listener, and
 * dispatchTransaction turns incoming transaction code 1 into an onLocationResult call. It returns
 * false for any other code to mark it as unhandled.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class LocationListenerStub
  extends RemoteBinder
  implements LocationUpdateListener
{
  
  public static LocationUpdateListener asInterface(IBinder binder)
  {
    LocationUpdateListener listener;
    // A null binder yields a null listener rather than a proxy.
    if (binder == null)
    {
      listener = null;
      return listener;
    }
    // A local object registered under this descriptor is used directly; otherwise calls are routed
    // through a proxy.
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.ILocationListener");
    if ((localInterface instanceof LocationUpdateListener)) {
      return (LocationUpdateListener)localInterface;
    }
    return new LocationListenerProxy(binder);
  }
  
  protected LocationListenerStub()
  {
    super(null);
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
  {
    if (code == 1) {
      // The parcel holds an optional typed Location, read with its CREATOR.
      onLocationResult(ParcelHelper.readTyped(data, Location.CREATOR));
      return true;
    }
    return false;
  }
}
