package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The extension values of a message; once frozen, a writer changes a clone instead. */
public final class ExtensionFieldSet<T> implements Cloneable {
    /**
     * The map stays writable after makeImmutable; the flag only tells writers to change a clone.
     */
    public Map<T, Object> fields = new HashMap<>();
    public boolean immutable;

    public boolean isImmutable() {
        return immutable;
    }

    public void makeImmutable() {
        immutable = true;
    }

    /** A mutable copy holding the same values. */
    @Override
    public ExtensionFieldSet<T> clone() {
        ExtensionFieldSet<T> copy = new ExtensionFieldSet<>();
        copy.fields.putAll(fields);
        return copy;
    }
}
