package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Stand-in for the fused location provider of Google Play services, which can't be had here. It
 * asks Android's LocationManager for updates from every enabled provider, keeps the latest fix
 * (getLastLocation) and stores it as "lat,lng,timeMillis" (SurePreferences.setLastKnownLocation),
 * the form MainActivity reads.
 */
public class LocationProvider implements LocationListener {
    private static LocationProvider instance;

    private final Context context;
    private final LocationManager manager;
    private boolean requestInProgress;
    private Location lastLocation;

    private LocationProvider(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationProvider getInstance(Context context) {
        if (instance == null) {
            instance = new LocationProvider(context.getApplicationContext());
        }
        return instance;
    }

    public void onActivityStart() {
    }

    /** Updates stop with the screen that asked for them. */
    public void onActivityStop() {
        removeLocationUpdates();
    }

    public void requestUpdates(int minDistanceMeters) {
        requestLocationUpdates(minDistanceMeters);
    }

    @SuppressLint("MissingPermission")
    public synchronized void requestLocationUpdates(float minDistanceMeters) {
        if (requestInProgress || manager == null) {
            return;
        }
        try {
            // Providers that are switched on after this call are never added, while the fused
            // provider would use them.
            for (String provider : manager.getProviders(true)) {
                // Updates come every 60 seconds from each enabled provider, while the fused
                // provider blends its sources into one stream.
                manager.requestLocationUpdates(provider, 60000L, minDistanceMeters, this, Looper.getMainLooper());
                requestInProgress = true;
            }
        } catch (SecurityException e) {
            Logger.error("LocationProvider", "No location permission " + e.getMessage());
        }
    }

    public synchronized void removeLocationUpdates() {
        if (manager != null) {
            manager.removeUpdates(this);
        }
        requestInProgress = false;
    }

    /** The config request has been answered, so the fix it needed is no longer asked for. */
    public void onConfigLoaded() {
        removeLocationUpdates();
    }

    public boolean isRequestInProgress() {
        return requestInProgress;
    }

    /** The context the stand-in settings check reads the location switch from. */
    public Context getApiClient() {
        return context;
    }

    public LocationSettingsRequest getSettingsRequest() {
        return new LocationSettingsRequest.Builder().addLocationRequest(LocationRequest.create()).build();
    }

    /** The latest fix: the last one received, else the newest one Android kept. */
    @SuppressLint("MissingPermission")
    public synchronized Location getLastLocation() {
        if (lastLocation == null && manager != null) {
            try {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (lastLocation == null || location.getTime() > lastLocation.getTime())) {
                        lastLocation = location;
                    }
                }
            } catch (SecurityException e) {
                Logger.error("LocationProvider", "No location permission " + e.getMessage());
            }
        }
        return lastLocation;
    }

    @Override
    public synchronized void onLocationChanged(Location location) {
        lastLocation = location;
        SurePreferences.getInstance().setLastKnownLocation(
                location.getLatitude() + "," + location.getLongitude() + "," + location.getTime());
    }
}
