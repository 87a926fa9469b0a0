package unnamed;

/**
 * Turns one value into another, as in a single source's map step.
 */
public interface Mapper<T, R> {
    /**
     * Called once per value; its result replaces the value downstream.
     */
    R apply(T value);
}
