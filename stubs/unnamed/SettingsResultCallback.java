package unnamed;

/**
 * Receives the answer of the location-settings check (see the stand-in LocationApis).
 */
public interface SettingsResultCallback<R> {
    /**
     * Play services' ResultCallback names this method onResult.
     */
    void onLocationResult(R result);
}
