package unnamed;

/** Makes ImmutableMaps. */
public final class ImmutableMapFactory {
    /** A map over the first size key/value pairs of entries, sharing the array. */
    public static <K, V> ImmutableMap<K, V> create(int size, Object[] entries) {
        // The argument order is reversed: size comes first here, entries first in the constructor.
        return new ImmutableMap<>(entries, size);
    }
}
