package unnamed;

/** Thread-local flag that starts out false. */
public final class BooleanThreadLocal extends ThreadLocal<Boolean> {
    /**
     * Each thread starts out with FALSE instead of null, so unboxing get() never throws.
     */
    @Override
    public final Boolean initialValue() {
        return Boolean.FALSE;
    }
}
