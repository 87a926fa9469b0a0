package unnamed;

/** Provides an instance of T. */
public interface ud1<T> {
    /**
     * rd1.c calls this at most once per wrapper.
     */
    T a();
}
