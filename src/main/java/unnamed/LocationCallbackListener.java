/*
 * Binder interface through which location availability changes and location results reach a
 * listener.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationCallbackListener extends IInterface
{
  void onLocationAvailability(LocationAvailability availability);
  
  void onLocationResult(LocationResult result);
}
