package unnamed;

/** EntryMetadata of a map field that BinaryFieldWriter writes. */
public final class MapEntryMetadata<K, V> extends EntryMetadata<K, V> {
    /**
     * Key and value types go to EntryMetadata unchanged.
     */
    public MapEntryMetadata(zu2 keyType, zu2 valueType) {
        super(keyType, valueType);
    }
}
