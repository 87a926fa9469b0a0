package unnamed;

import java.util.List;
import java.util.Map;

/** Writes the fields of a message, one call a field. */
public interface FieldWriter {
    /**
     * Returns an order from FieldOrderConstants.Order, such as ASCENDING.
     */
    int getFieldOrder();

    void writeSFixed32(int fieldNumber, int value) throws ProtoWriter.WriteException;

    void writeInt64(int fieldNumber, long value) throws ProtoWriter.WriteException;

    /**
     * The long's bits are written as an unsigned value.
     */
    void writeUInt64Field(int fieldNumber, long value) throws ProtoWriter.WriteException;

    void writeFixed32Field(int fieldNumber, int value) throws ProtoWriter.WriteException;

    void writeInt32Field(int fieldNumber, int value) throws ProtoWriter.WriteException;

    void writeEnum(int fieldNumber, int value) throws ProtoWriter.WriteException;

    void writeUInt32Field(int fieldNumber, int value) throws ProtoWriter.WriteException;

    /**
     * Each start must be matched by writeEndGroup with the same field number.
     */
    void writeStartGroup(int fieldNumber) throws ProtoWriter.WriteException;

    void writeEndGroup(int fieldNumber) throws ProtoWriter.WriteException;

    /**
     * Zigzag encoding keeps small negative numbers short: -1 is written as 1, and 1 as 2.
     */
    void writeSInt32(int fieldNumber, int value) throws ProtoWriter.WriteException;

    void writeSInt64(int fieldNumber, long value) throws ProtoWriter.WriteException;

    void writeBytes(int fieldNumber, ByteString value) throws ProtoWriter.WriteException;

    /**
     * Writes value as one item of a message set, under this field number.
     */
    void writeMessageSetItem(int fieldNumber, Object value) throws ProtoWriter.WriteException;

    void writeBool(int fieldNumber, boolean value) throws ProtoWriter.WriteException;

    void writeString(int fieldNumber, String value) throws ProtoWriter.WriteException;

    /**
     * A group is bounded by start and end tags, whereas writeMessage writes a length prefix.
     */
    void writeGroup(int fieldNumber, Object value, Schema schema) throws ProtoWriter.WriteException;

    void writeMessage(int fieldNumber, Object value, Schema schema) throws ProtoWriter.WriteException;

    void writeFixed64(int fieldNumber, long value) throws ProtoWriter.WriteException;

    void writeSFixed64(int fieldNumber, long value) throws ProtoWriter.WriteException;

    void writeDouble(int fieldNumber, double value) throws ProtoWriter.WriteException;

    void writeFloat(int fieldNumber, float value) throws ProtoWriter.WriteException;

    void writeMessageList(int fieldNumber, List<?> value, Schema schema) throws ProtoWriter.WriteException;

    /**
     * When isPacked is true, all elements go in one length-delimited field; when false, each
     * element gets its own tag.
     */
    void writeInt64List(int fieldNumber, List<Long> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeBoolList(int fieldNumber, List<Boolean> value, boolean isPacked) throws ProtoWriter.WriteException;

    /**
     * Strings and bytes are length-delimited and cannot be packed, so they take no isPacked.
     */
    void writeStringList(int fieldNumber, List<String> value) throws ProtoWriter.WriteException;

    void writeUInt64List(int fieldNumber, List<Long> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeInt32List(int fieldNumber, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeFixed64List(int fieldNumber, List<Long> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeFixed32List(int fieldNumber, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeEnumList(int fieldNumber, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeBytesList(int fieldNumber, List<ByteString> value) throws ProtoWriter.WriteException;

    void writeUInt32List(int fieldNumber, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeSFixed32List(int fieldNumber, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeSInt32List(int fieldNumber, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeSFixed64List(int fieldNumber, List<Long> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeSInt64List(int fieldNumber, List<Long> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeFloatList(int fieldNumber, List<Float> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeDoubleList(int fieldNumber, List<Double> value, boolean isPacked) throws ProtoWriter.WriteException;

    void writeGroupList(int fieldNumber, List<?> value, Schema schema) throws ProtoWriter.WriteException;

    <K, V> void writeMap(int fieldNumber, MapEntryMetadata<K, V> metadata, Map<K, V> value) throws ProtoWriter.WriteException;
}
