package unnamed;

/** The measured app. */
public interface AppInfo {
    /** The app's id. */
    String C();
}
