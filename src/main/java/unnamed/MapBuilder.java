package unnamed;

import java.util.Arrays;

/**
 * Accumulates key/value pairs in a flat array and builds an {@link ImmutableMap} from them.
 * No uniqueness check is performed on the keys.
 *
 * @param <K> key type
 * @param <V> value type
 */
public final class MapBuilder<K,V>  {
  /**
   * Keys sit at even indices and values at the following odd index; only the first size*2 slots
   * are meaningful.
   */
  public Object[] entries;
  public int size;
  public boolean built = false;

  /** Constructor for a {@code MapBuilder} with no preset capacity. */
  public MapBuilder() {
    this(4);
  }

  /**
   * Creates a new {@code MapBuilder} with room for four elements.
   *
   * @param requestedCapacity ignored
   */
  public MapBuilder(int requestedCapacity) {
    // Each element is one key and one value.
    entries = new Object[8];
    size = 0;
  }

  /**
   * Inserts a key value pair into this {@link MapBuilder}. Does not prohibit insertion
   * of duplicate keys if provided by the caller.
   *
   * @param k key object
   * @param v value object
   * @return {@code this} {@link MapBuilder}
   */
  public final MapBuilder<K,V> put(K k, V v) {
    int arrayLength = entries.length;
    // Data is stored in the array in size * 2 indices, so the array length needs to be doubled
    int requiredArrayLength = (size + 1) << 1;
    if (requiredArrayLength > arrayLength) {
      if (requiredArrayLength < 0) {
        throw new AssertionError("cannot store more than MAX_VALUE elements");
      }
      // Grow by about half
      int newLength = arrayLength + (arrayLength >> 1) + 1;
      if (newLength < requiredArrayLength) {
        // Ensure we meet our requested capacity if (mathematically) possible
        newLength = Integer.highestOneBit(requiredArrayLength - 1) << 1;
      }
      if (newLength < 0) {
        // ensure overflow protection
        newLength = Integer.MAX_VALUE;
      }
      entries = Arrays.copyOf(entries, newLength);
      // A reallocation means any map already built no longer shares this array.
      built = false;
    }
    // Validated before storing, so a rejected entry leaves size and contents unchanged.
    MapChecks.checkEntry(k,v);
    entries[size * 2] = k;
    entries[size * 2 + 1] = v;
    size++;
    return this;
  }

  /**
   * Builds an {@link ImmutableMap} from currently accumulated values.
   */
  public final ImmutableMap<K,V> build() {
    // Hands over the live array without copying, so a later put that does not grow the array
    // writes into storage the built map may still use.
    built = true;
    return ImmutableMapFactory.create(size, entries);
  }


}
