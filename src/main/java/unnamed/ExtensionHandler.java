package unnamed;

import java.util.Map;

/** Reads, writes and freezes the extensions of one kind of message. */
public abstract class ExtensionHandler<T> {
    public abstract void serializeExtension(FieldWriter writer, Map.Entry<?, ?> entry);

    public abstract int getExtensionNumber(Map.Entry<?, ?> entry);

    /**
     * Returns extensions for writers: a frozen set is not changed, and a clone takes the change.
     */
    public abstract ExtensionFieldSet<T> getMutableExtensions(Object message);

    public abstract ExtensionFieldSet<T> getExtensions(Object message);

    public abstract void makeImmutable(Object message);

    public abstract boolean hasExtensions(Parent message);
}
