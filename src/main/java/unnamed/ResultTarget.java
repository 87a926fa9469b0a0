package unnamed;

/** Receives a result's value. */
public interface ResultTarget {
    /**
     * Called with the result's value, typed only as Object.
     */
    void deliver(Object value);
}
