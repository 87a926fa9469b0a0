/*
 * Binder callback interface that receives a Location result.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;

public abstract interface LocationUpdateListener extends IInterface {

	public abstract void onLocationResult(Location paramLocation);
}
