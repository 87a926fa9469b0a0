package unnamed;

/** Maps one object to another. */
public interface Function {
    /**
     * Takes and returns Object, so any typing is left to the caller.
     */
    Object apply(Object object);
}
