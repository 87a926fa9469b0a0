/*
 * Exposes one field of a described object as a Map.Entry whose key is the field's name and whose
 * value is held in the entry. The constructor and setValue pass values through ValueChecker.check.
 * setValue also writes through to the field via the accessor and the descriptor's id, and getValue
 * never reads the field back.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;

public final class FieldEntry implements Map.Entry<Object, Object> {

    public final FieldDescriptor descriptor;
    public final FieldAccessor field;
    public Object value;

    public FieldEntry(FieldDescriptor descriptor, FieldAccessor field, Object value) {
        super();
        this.descriptor = descriptor;
        this.field = field;
        this.value = ValueChecker.check(value);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Map.Entry)) {
            return false;
        }

        Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;

        return getKey().equals(e.getKey()) && getValue().equals(e.getValue());
    }

    @Override
    public final Object getKey() {
        // With case-insensitive options, "UserId" becomes "userid"; Locale.US keeps that lowering
        // the same whatever the device locale.
        String s = field.getName();
        if (descriptor.options.isCaseInsensitive()) {
            // keys are reported in lower case when the descriptor ignores case
            s = s.toLowerCase(Locale.US);
        }
        return s;
    }

    @Override
    public final Object setValue(Object newValue) {
        Object oldVal = value;
        value = ValueChecker.check(newValue);
        // The field receives newValue as passed, while the entry keeps the checked result.
        field.setValue(descriptor.id, newValue);
        return oldVal;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        // Key hash XOR value hash matches the Map.Entry contract, so entries that are equal by
        // equals also hash alike.
        return getKey().hashCode() ^ getValue().hashCode();
    }
}
