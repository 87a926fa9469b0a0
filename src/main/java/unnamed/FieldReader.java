package unnamed;

/** Reads fields from encoded input. */
public interface FieldReader {
}
