package unnamed;

/** Writes one key or value of a map entry as the field its zu2 type names. */
public final class MapFieldWriter {
    public static void writeElement(ProtoWriter output, zu2 type, int fieldNumber, Object value)
            throws ProtoWriter.WriteException {
        switch (type) {
            // Each cast must match the field's type; a wrongly boxed value throws
            // ClassCastException.
            case DOUBLE: output.writeDouble(fieldNumber, (Double) value); break;
            case FLOAT: output.writeFloat(fieldNumber, (Float) value); break;
            // INT64 and UINT64 share the same varint bytes, so both write as unsigned.
            case INT64: case UINT64: output.writeUInt64(fieldNumber, (Long) value); break;
            case INT32: case ENUM: output.writeInt32(fieldNumber, (Integer) value); break;
            case UINT32: output.writeUInt32(fieldNumber, (Integer) value); break;
            case FIXED64: case SFIXED64: output.writeFixed64(fieldNumber, (Long) value); break;
            // Signed and unsigned fixed types share bit patterns, so one writer serves each width.
            case FIXED32: case SFIXED32: output.writeFixed32(fieldNumber, (Integer) value); break;
            case SINT32: output.writeSInt32(fieldNumber, (Integer) value); break;
            case SINT64: output.writeSInt64(fieldNumber, (Long) value); break;
            case BOOL: output.writeBool(fieldNumber, (Boolean) value); break;
            case STRING: output.writeString(fieldNumber, (String) value); break;
            case BYTES: output.writeBytes(fieldNumber, (ByteString) value); break;
            case MESSAGE: output.writeMessage(fieldNumber, (Parent) value, SchemaRegistry.getInstance().schemaFor((Parent) value)); break;
            case GROUP:
                // A group sits between a start tag (3) and an end tag (4) with the same field
                // number, and has no length prefix.
                output.writeTag(fieldNumber, 3);
                SchemaRegistry.getInstance().schemaFor((Parent) value).writeTo((Parent) value, output.fieldWriter);
                output.writeTag(fieldNumber, 4);
                break;
        }
    }
}
