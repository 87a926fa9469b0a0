package unnamed;

/** Obfuscated Java types that protobuf field values take. */
public enum bw2 {
    /**
     * Ordinals follow this order, so adding or moving a constant shifts them.
     */
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
