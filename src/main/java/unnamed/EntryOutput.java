package unnamed;

/** Where MapEntryUtil serializes a map entry. */
public interface EntryOutput {
}
