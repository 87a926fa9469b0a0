package unnamed;

/** The result that a BaseResultWrapper holds. */
public interface WrappedResult {
}
