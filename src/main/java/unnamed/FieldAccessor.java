package unnamed;

/** Reads a field's name and writes its value. */
public interface FieldAccessor {
    String getName();

    /**
     * Writes value to the field that id identifies.
     */
    void setValue(int id, Object value);
}
