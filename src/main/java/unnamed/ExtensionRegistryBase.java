package unnamed;

/** A registry of extensions; EMPTY holds none. */
public class ExtensionRegistryBase {
    /**
     * Shared instance to pass when no extensions are expected.
     */
    public static final ExtensionRegistryBase EMPTY = new ExtensionRegistryBase();
}
