package unnamed;

/** The details of a DetailedResult. */
public interface ResultDetails {
}
