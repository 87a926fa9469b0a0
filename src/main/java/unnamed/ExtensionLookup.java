package unnamed;

/** Finds extensions by containing message and field number. */
public interface ExtensionLookup {
}
