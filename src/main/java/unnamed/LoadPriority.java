package unnamed;

/** How soon a load is wanted. */
public enum LoadPriority {
    /**
     * Declared from most to least urgent, so HIGH has the lowest ordinal.
     */
    HIGH, NORMAL, LOW
}
