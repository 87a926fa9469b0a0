package unnamed;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Stand-in for the location-settings check of Google Play services, which can't be had here. It
 * answers from Android's own location switch: SUCCESS when the device's location is on, else
 * SETTINGS_CHANGE_UNAVAILABLE (there is no Play-services dialog to offer the change).
 */
public final class LocationApis {
    public static final SettingsApi settingsApi = new SettingsApi();

    private LocationApis() {
    }

    public static final class SettingsApi {
        public PendingSettingsResult checkLocationSettings(Context client, LocationSettingsRequest request) {
            LocationManager manager = (LocationManager) client.getSystemService(Context.LOCATION_SERVICE);
            // The request is ignored.
            boolean enabled = manager != null && manager.isLocationEnabled();
            int code = enabled ? LocationSettingsStatusCodes.SUCCESS
                    : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
            return new PendingSettingsResult(new LocationSettingsResult(new Status(code)));
        }
    }

    public static final class PendingSettingsResult {
        private final LocationSettingsResult result;

        PendingSettingsResult(LocationSettingsResult result) {
            this.result = result;
        }

        public void setResultCallback(SettingsResultCallback<LocationSettingsResult> callback) {
            // Answers at once, on the calling thread, while Play services answers later.
            callback.onLocationResult(result);
        }
    }
}
