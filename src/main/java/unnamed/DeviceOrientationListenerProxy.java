/*
 * Binder proxy for a remote device-orientation listener, handing the interface descriptor string
 * to the base proxy.
 */
package unnamed;

import android.os.IBinder;

public final class DeviceOrientationListenerProxy extends RemoteInterfaceProxy implements IDeviceOrientationListener {
	public DeviceOrientationListenerProxy(IBinder paramIBinder) {
		super(paramIBinder, "com.google.android.gms.location.IDeviceOrientationListener");
	}
}
