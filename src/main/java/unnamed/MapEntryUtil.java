/*
 * Declares two static operations over one key and value pair with its entry metadata.
 */
package unnamed;

public final class MapEntryUtil<K, V> {
  public static <K, V> int computeSize(EntryMetadata<K, V> metadata, K key, V value) {
    throw null;
  }

  public static <K, V> void serialize(EntryOutput output, EntryMetadata<K, V> metadata, K key, V value) {
    throw null;
  }
}
