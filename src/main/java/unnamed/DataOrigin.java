package unnamed;

/** Where loaded data came from. */
public enum DataOrigin {
    /**
     * The only value, so getDataSource can return only LOCAL or null.
     */
    LOCAL
}
