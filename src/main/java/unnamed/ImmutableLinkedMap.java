/*
 * Insertion-ordered LinkedHashMap that can be frozen: once mutable is false, set by makeImmutable
 * or, for the shared EMPTY instance, by the static block, the overridden clear, put, putAll,
 * putAllChecked and remove throw UnsupportedOperationException. put and putAll pass every key and
 * value to CheckUtils.checkNotNull before storing. equals matches byte[] values by content, and
 * copyMap returns a new, unfrozen copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap<K, V> extends LinkedHashMap<K, V> {

    public static final ImmutableLinkedMap EMPTY = new ImmutableLinkedMap();

    static {
        EMPTY.mutable = false;
    }

    /**
     * Starts true for every new instance, including copies, so freezing is not carried over by
     * copyMap.
     */
    public boolean mutable = true;

    public ImmutableLinkedMap() {
    }

    /**
     * Byte arrays go to CheckUtils.hashBytes instead of their identity hashCode, CountSource
     * values are refused, and a null value throws NullPointerException from the final branch.
     */
    public static int hashCodeOf(Object value) {
        if (value instanceof byte[]) {
            return CheckUtils.hashBytes((byte[]) value);
        } else if (value instanceof CountSource) {
            throw new UnsupportedOperationException();
        } else {
            return value.hashCode();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    /**
     * Fails on a frozen map even when the argument is empty.
     */
    public final void putAllChecked(ImmutableLinkedMap<K, V> map) {
        checkMutable();
        if (!map.isEmpty()) {
            putAll(map);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map) {
            Map<?, ?> otherMap = (Map<?, ?>) obj;
            boolean result = true;

            if (this == otherMap) {
                result = true;
            } else if (size() != otherMap.size()) {
                result = false;
            } else {
                Set<Map.Entry<K, V>> entrySet = entrySet();
                for (Map.Entry<K, V> entry : entrySet) {
                    if (otherMap.containsKey(entry.getKey())) {
                        Object entryValue = entry.getValue();
                        Object mapValue = otherMap.get(entry.getKey());
                        // When both values are byte arrays they are compared element by element
                        // with Arrays.equals; otherwise the stored value's own equals decides.
                        result = (!(entryValue instanceof byte[]) || !(mapValue instanceof byte[])) ? entryValue.equals(mapValue) :
                                Arrays.equals((byte[]) entryValue, (byte[]) mapValue);
                        if (!result) {
                            break;
                        }
                    } else {
                        result = false;
                        break;
                    }
                }
            }

            if (result) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int computed = 0;
        // Summing key-hash XOR value-hash per entry makes the result independent of iteration
        // order, e.g. entries giving 5^3=6 and 2^7=5 total 11 in any order.
        for (Map.Entry<K, V> entry : entrySet()) {
            computed += hashCodeOf(entry.getKey()) ^ hashCodeOf(entry.getValue());
        }
        return computed;
    }

    public final void checkMutable() {
        if (!mutable) throw new UnsupportedOperationException();
    }

    @Override
    public final V put(K key, V value) {
        checkMutable();
        CheckUtils.checkNotNull(key);
        CheckUtils.checkNotNull(value);
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> map) {
        checkMutable();
        // Every entry is checked before super.putAll runs, so a throwing check leaves the map
        // unchanged.
        for (K key : map.keySet()) {
            CheckUtils.checkNotNull(key);
            CheckUtils.checkNotNull(map.get(key));
        }
        super.putAll(map);
    }

    @Override
    public final V remove(Object key) {
        checkMutable();
        return super.remove(key);
    }

    public ImmutableLinkedMap(Map<K, V> map) {
        super(map);
    }

    public static <K, V> ImmutableLinkedMap<K, V> emptyMap() {
        return (ImmutableLinkedMap<K, V>) EMPTY;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        // An empty map returns the immutable empty set instead of a live view, so a set fetched
        // while empty will not show entries added later.
        if (isEmpty()) {
            return Collections.emptySet();
        } else {
            return super.entrySet();
        }
    }

    public final ImmutableLinkedMap<K, V> copyMap() {
        if (isEmpty()) {
            return new ImmutableLinkedMap<>();
        } else {
            return new ImmutableLinkedMap<>(this);
        }
    }

    public final void makeImmutable() {
        mutable = false;
    }

    public final boolean isMutable() {
        return mutable;
    }
}
