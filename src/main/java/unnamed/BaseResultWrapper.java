package unnamed;

/** Wraps the result that it is made from. */
public class BaseResultWrapper {
    private final WrappedResult result;

    /**
     * The source is held as the result itself, not copied.
     */
    public BaseResultWrapper(ResultSource source) {
        this.result = source;
    }

    public WrappedResult getResult() {
        return result;
    }
}
