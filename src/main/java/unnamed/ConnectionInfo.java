package unnamed;

/** The device's network connection: its type and mobile subtype, each absent when unknown. */
public interface ConnectionInfo {
    /**
     * Either getter may return null when the value is unknown.
     */
    Enum<?> getNetworkType();

    Enum<?> getMobileSubtype();
}
