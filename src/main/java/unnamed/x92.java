package unnamed;

import java.util.List;

/** Obfuscated helper of the generated messages' repeated fields. */
public final class x92 {
    /** Adds every value to the list; a null value throws, naming its index. */
    public static <T> void b(Iterable<T> values, List<? super T> list) {
        int index = 0;
        for (T value : values) {
            // Values before the null are already in the list when this throws; nothing is undone.
            if (value == null) {
                throw new NullPointerException("Element at index " + index + " is null.");
            }
            list.add(value);
            index++;
        }
    }
}
