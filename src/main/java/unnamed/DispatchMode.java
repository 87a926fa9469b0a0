package unnamed;

/** How an annotated type's work is dispatched. */
public enum DispatchMode {
    /**
     * The only constant, so every annotated type uses this mode.
     */
    DEFAULT
}
