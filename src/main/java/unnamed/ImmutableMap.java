package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** A read-only map over a flat array of keys at even and values at odd indices. */
public final class ImmutableMap<K, V> extends AbstractMap<K, V> {
    public final Object[] entries;
    /**
     * size counts pairs, not array slots, so entries needs at least 2 * size elements.
     */
    public final int size;

    public ImmutableMap(Object[] entries, int size) {
        this.entries = entries;
        this.size = size;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // AbstractMap answers get and containsKey by scanning these pairs one by one. The iterator
        // has no remove, and put is unsupported, so the map stays read-only.
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new Iterator<Map.Entry<K, V>>() {
                    int index;

                    @Override
                    public boolean hasNext() {
                        return index < size;
                    }

                    @Override
                    public Map.Entry<K, V> next() {
                        if (!hasNext()) {
                            throw new java.util.NoSuchElementException();
                        }
                        // Steps first, then reads the pair. After stepping to index 3, the key is
                        // entries[4] and the value is entries[5].
                        index++;
                        return new SimpleImmutableEntry<>((K) entries[2 * index - 2], (V) entries[2 * index - 1]);
                    }
                };
            }

            @Override
            public int size() {
                return size;
            }
        };
    }
}
