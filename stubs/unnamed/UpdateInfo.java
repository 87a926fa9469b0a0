package unnamed;

/**
 * Stand-in for the app store's in-app update answer (the store service can't be had here): the
 * availability code the stand-in UpdateManager reports (1, no update), and no update type allowed.
 */
public class UpdateInfo {
    private final int availability;

    public UpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    /**
     * Ignores the type, unlike Play Core.
     */
    public boolean isUpdateTypeAllowed(int updateType) {
        return false;
    }
}
