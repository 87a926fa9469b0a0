package unnamed;

/** A measurement component that reads the settings of the measured app. */
public abstract class aw2 {
    /**
     * Subclasses supply the configuration and the app info; nothing is computed here.
     */
    public abstract MeasurementConfig n();

    public abstract AppInfo q();
}
