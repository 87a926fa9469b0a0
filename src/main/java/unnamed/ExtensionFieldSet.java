package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The extension values of a message; once frozen, a writer changes a clone instead. */
public final class ExtensionFieldSet<T> implements Cloneable {
    public Map<T, Object> fields = new HashMap<>();
    public boolean immutable;

    public boolean isImmutable() {
        return immutable;
    }

    public void makeImmutable() {
        immutable = true;
    }

    /** A mutable copy holding the same values; a repeated value's list is copied, not shared. */
    @Override
    public ExtensionFieldSet<T> clone() {
        ExtensionFieldSet<T> copy = new ExtensionFieldSet<>();
        for (Map.Entry<T, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            copy.fields.put(entry.getKey(), value instanceof List ? new ArrayList<>((List<?>) value) : value);
        }
        return copy;
    }
}
