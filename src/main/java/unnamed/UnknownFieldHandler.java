package unnamed;

/** Collects the fields that a schema does not know. */
public interface UnknownFieldHandler<UT, UB> {
}
