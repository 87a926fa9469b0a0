package unnamed;

/** Describes one extension field. */
public interface ExtensionDescriptor<T> {
}
