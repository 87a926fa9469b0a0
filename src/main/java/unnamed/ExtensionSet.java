package unnamed;

/** The extension values of one message. */
public interface ExtensionSet<T> {
}
