package unnamed;

/** A result that carries details. */
public interface DetailedResult extends WrappedResult {
    /**
     * Returns the details that this result carries alongside the wrapped one.
     */
    ResultDetails getDetails();
}
