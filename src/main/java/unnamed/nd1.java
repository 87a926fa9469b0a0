package unnamed;

/** A value fetched on first use. */
public interface nd1<T> {
    /**
     * The one rd1.c makes asks its provider once and returns the same value after.
     */
    T a();
}
