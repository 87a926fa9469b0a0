/*
 * Generic type with key and value parameters but no members.
 */
package unnamed;

public final class EntryHolder<K, V> {}
