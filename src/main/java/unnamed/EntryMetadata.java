package unnamed;

/** Field types of a map entry's key (field 1) and value (field 2). */
public class EntryMetadata<K, V> {
    public final zu2 keyType;
    public final zu2 valueType;

    /**
     * Stores both types as given, without checking them for null.
     */
    public EntryMetadata(zu2 keyType, zu2 valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }
}
