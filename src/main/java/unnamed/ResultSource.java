package unnamed;

/** A result that a wrapper is made from. */
public interface ResultSource extends WrappedResult {
}
