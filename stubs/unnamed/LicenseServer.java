package unnamed;

/**
 * Stand-in for the device-management licence server, which can't be had: it refuses every
 * activation, whatever the key, so the app's licence check stays in force.
 */
public final class LicenseServer {

    public static final String STATUS_FAIL = "fail";

    /**
     * Answers an activation request for the licence key from the given package: always "fail".
     */
    public static String activate(String licenseKey, String packageName) {
        return STATUS_FAIL;
    }
}
