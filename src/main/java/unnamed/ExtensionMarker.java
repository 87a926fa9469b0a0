package unnamed;

/** Marks an extension. */
public interface ExtensionMarker {
}
