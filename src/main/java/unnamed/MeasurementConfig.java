package unnamed;

/** The measurement settings: the flags in force, and the values that an app is configured with. */
public interface MeasurementConfig {
    boolean t(tr1 flag);

    Object I(String appId);

    Object q(String appId, tr1 flag);
}
