package unnamed;

import android.os.IInterface;

/** The remote listener of device orientation. */
public interface IDeviceOrientationListener extends IInterface {
}
