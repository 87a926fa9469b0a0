package unnamed;

/** Accepts a field value: anything but null, which a field entry cannot compare or hash. */
public final class ValueChecker {
    /**
     * Returns its argument, so the check can wrap a value inline.
     */
    public static Object check(Object value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
        return value;
    }
}
