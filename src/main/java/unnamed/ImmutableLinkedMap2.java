/*
 * Insertion-ordered hash map that can be frozen. clear, put, putAll, remove and mergeFrom check a
 * mutable flag and throw UnsupportedOperationException once makeImmutable has cleared it; put and
 * putAll also reject null keys and values. Equality and hashing compare byte array values by
 * content, so maps holding equal arrays match. One shared frozen empty instance serves emptyMap,
 * and copy builds a fresh mutable map from any instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap2<K, V> extends LinkedHashMap<K, V> {

    /** An empty immutable {@code ImmutableLinkedMap2} instance. */
    public static final ImmutableLinkedMap2 EMPTY = new ImmutableLinkedMap2();

    static {
        // Freezing the shared instance here stops any caller of emptyMap from adding entries that
        // every other caller would then see.
        EMPTY.mutable = false;
    }

    /** Returns an empty map instance. This map is immutable. */
    @SuppressWarnings("unchecked")
    public static <K, V> ImmutableLinkedMap2<K, V> emptyMap() {
        return (ImmutableLinkedMap2<K, V>) EMPTY;
    }

    /** Whether this ImmutableLinkedMap2 is mutable. */
    public boolean mutable = true;

    public final boolean isMutable() {
        return mutable;
    }

    /**
     * Makes this map immutable. This operation cannot be undone.
     */
    public final void makeImmutable() {
        mutable = false;
    }

    /** Constructs a mutable ImmutableLinkedMap2. */
    public ImmutableLinkedMap2() {
    }

    /** Constructs a mutable ImmutableLinkedMap2. */
    public ImmutableLinkedMap2(Map<K, V> mapToClone) {
        super(mapToClone);
    }

    @Override
    public void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        // An empty map returns the shared empty set instead of its own entry view.
        return isEmpty() ? Collections.<Map.Entry<K, V>>emptySet() : super.entrySet();
    }

    /**
     * Returns a new mutable ImmutableLinkedMap2 containing the same contents as this one.
     */
    public final ImmutableLinkedMap2<K, V> copy() {
        // The copy is always mutable, even when this map is frozen, and later changes to it do not
        // reach this map.
        return this.isEmpty() ? new ImmutableLinkedMap2<>() : new ImmutableLinkedMap2<>(this);
    }

    public final void mergeFrom(ImmutableLinkedMap2<K, V> other) {
        checkMutable();
        if (!other.isEmpty()) {
            putAll(other);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) o;
            if (this == map) {
                return true;
            }
            // Sizes are compared first so that, once every key of this map is found in the other,
            // the two key sets must be identical.
            if (size() != map.size()) {
                return false;
            }
            for (Map.Entry<K, V> entry : entrySet()) {
                if (!map.containsKey(entry.getKey())) {
                    return false;
                }
                Object value = entry.getValue();
                Object otherValue = map.get(entry.getKey());
                // Test for byte[]s which need array equality.
                if (value instanceof byte[] && otherValue instanceof byte[]) {
                    if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                        return false;
                    }
                } else {
                    // This assumes values are non-null, which put and putAll enforce by refusing
                    // nulls.
                    if (!value.equals(otherValue)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        for (Map.Entry<K, V> entry : entrySet()) {
            // Each entry adds its key hash XOR its value hash, so insertion order does not change
            // the sum; a map of k to v hashes to just hash(k) ^ hash(v).
            hashCode += computeHashCode(entry.getKey()) ^ computeHashCode(entry.getValue());
        }
        return hashCode;
    }

    /** Helper method to call {@code hashCode()} on an object that could be a byte[]. */
    public static int computeHashCode(Object object) {
        // Arrays are hashed by content to agree with the Arrays.equals check in equals, and
        // LazyValue values are rejected outright.
        if (object instanceof byte[]) {
            return InternalUtil.hashCode((byte[]) object);
        } else if (object instanceof LazyValue) {
            throw new UnsupportedOperationException();
        }
        return object.hashCode();
    }

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public V put(K key, V value) {
        checkMutable();
        InternalUtil.checkNotNull(key);
        InternalUtil.checkNotNull(value);
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        checkMutable();
        // Every key and value is checked before anything is inserted, so a null anywhere leaves
        // the map unchanged.
        for (K key : m.keySet()) {
            InternalUtil.checkNotNull(key);
            InternalUtil.checkNotNull(m.get(key));
        }
        super.putAll(m);
    }

    @Override
    public V remove(Object key) {
        checkMutable();
        return super.remove(key);
    }
}
