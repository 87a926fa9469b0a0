/*
 * Serializes message fields into protobuf wire format by forwarding each typed write to a
 * ProtoWriter. Scalar methods emit one tagged value. List methods either write a tag per element
 * or, when packed, write one length-delimited block: a first pass sums the byte length and a
 * second pass writes the values. Group, message and map writes hand nested content to a Schema or
 * MapFieldWriter, which write back through the same ProtoWriter. Each ProtoWriter carries a
 * back-link to its BinaryFieldWriter; the constructor sets it and getInstance reuses it, so nested
 * schemas reach the same field writer.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class BinaryFieldWriter implements FieldWriter {
    /**
     * Destination for every byte this writer produces. All methods write straight into it, so the
     * order of calls here is the order of fields in the output.
     */
    public final ProtoWriter stream;

    public BinaryFieldWriter(ProtoWriter writer) {
        this.stream = Internal.checkNotNull(writer, "output");
        // Registers this instance on the writer so that getInstance and writeGroup find it.
        // Constructing a second one for the same writer replaces the link.
        this.stream.fieldWriter = this;
    }

    /**
     * Returns the field writer already linked to this ProtoWriter if there is one. Otherwise it
     * builds a new one, which links itself, so repeated calls for one writer share a single
     * instance.
     */
    public static BinaryFieldWriter getInstance(ProtoWriter writer) {
        return writer.fieldWriter != null ? writer.fieldWriter : new BinaryFieldWriter(writer);
    }

    @Override
    public final int getFieldOrder() {
        return FieldOrderConstants.Order.ASCENDING;
    }

    @Override
    public final void writeSFixed32(int fieldNumber, int value) throws ProtoWriter.WriteException {
        this.stream.writeFixed32(fieldNumber, value);
    }

    @Override
    public final void writeInt64(int fieldNumber, long value) throws ProtoWriter.WriteException {
        this.stream.writeUInt64(fieldNumber, value);
    }

    @Override
    public final void writeUInt64Field(int fieldNumber, long value) throws ProtoWriter.WriteException {
        this.stream.writeUInt64(fieldNumber, value);
    }

    @Override
    public final void writeFixed32Field(int fieldNumber, int value) throws ProtoWriter.WriteException {
        this.stream.writeFixed32(fieldNumber, value);
    }

    @Override
    public final void writeInt32Field(int fieldNumber, int value) throws ProtoWriter.WriteException {
        this.stream.writeInt32(fieldNumber, value);
    }

    @Override
    public final void writeEnum(int fieldNumber, int value) throws ProtoWriter.WriteException {
        this.stream.writeInt32(fieldNumber, value);
    }

    @Override
    public final void writeUInt32Field(int fieldNumber, int value) throws ProtoWriter.WriteException {
        this.stream.writeUInt32(fieldNumber, value);
    }

    @Override
    public final void writeStartGroup(int fieldNumber) throws ProtoWriter.WriteException {
        this.stream.writeTag(fieldNumber, 3);
    }

    @Override
    public final void writeEndGroup(int fieldNumber) throws ProtoWriter.WriteException {
        this.stream.writeTag(fieldNumber, 4);
    }

    @Override
    public final void writeSInt32(int fieldNumber, int value) throws ProtoWriter.WriteException {
        this.stream.writeSInt32(fieldNumber, value);
    }

    @Override
    public final void writeSInt64(int fieldNumber, long value) throws ProtoWriter.WriteException {
        this.stream.writeSInt64(fieldNumber, value);
    }

    @Override
    public final void writeBytes(int fieldNumber, ByteString value) throws ProtoWriter.WriteException {
        this.stream.writeBytes(fieldNumber, value);
    }

    @Override
    public final void writeMessageSetItem(int n, Object obj) throws ProtoWriter.WriteException {
        if (obj instanceof ByteString) {
            this.stream.writeRawMessageSetExtension(n, (ByteString) obj);
            return;
        }
        this.stream.writeMessageSetExtension(n, (Parent) obj);
    }

    @Override
    public final void writeBool(int fieldNumber, boolean value) throws ProtoWriter.WriteException {
        this.stream.writeBool(fieldNumber, value);
    }

    @Override
    public final void writeString(int fieldNumber, String value) throws ProtoWriter.WriteException {
        this.stream.writeString(fieldNumber, value);
    }

    @Override
    public final void writeGroup(int fieldNumber, Object value, Schema schema) throws ProtoWriter.WriteException {
        ProtoWriter protoWriter2 = this.stream;
        Parent message2 = (Parent) value;
        protoWriter2.writeTag(fieldNumber, 3);
        schema.writeTo(message2, protoWriter2.fieldWriter);
        protoWriter2.writeTag(fieldNumber, 4);
    }

    @Override
    public final void writeMessage(int fieldNumber, Object value, Schema schema) throws ProtoWriter.WriteException {
        this.stream.writeMessage(fieldNumber, (Parent) value, schema);
    }

    @Override
    public final void writeFixed64(int fieldNumber, long value) throws ProtoWriter.WriteException {
        this.stream.writeFixed64(fieldNumber, value);
    }

    @Override
    public final void writeSFixed64(int fieldNumber, long value) throws ProtoWriter.WriteException {
        this.stream.writeFixed64(fieldNumber, value);
    }

    @Override
    public final void writeDouble(int fieldNumber, double value) throws ProtoWriter.WriteException {
        this.stream.writeDouble(fieldNumber, value);
    }

    @Override
    public final void writeFloat(int fieldNumber, float value) throws ProtoWriter.WriteException {
        this.stream.writeFloat(fieldNumber, value);
    }

    @Override
    public final void writeMessageList(int fieldNumber2, List<?> value, Schema schema) throws ProtoWriter.WriteException {
        for (int i = 0; i < value.size(); i++) {
            writeMessage(fieldNumber2, value.get(i), schema);
        }
    }

    @Override
    public final void writeInt64List(int fieldNumber2, List<Long> value, boolean isPacked) throws ProtoWriter.WriteException {
        int i = 0;
        if (isPacked) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeInt64SizeNoTag(value.get(i2).longValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeUInt64NoTag(value.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeUInt64(fieldNumber2, value.get(i).longValue());
            i++;
        }
    }

    @Override
    public final void writeBoolList(int fieldNumber2, List<Boolean> value, boolean isPacked) throws ProtoWriter.WriteException {
        int i = 0;
        if (isPacked) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeBoolSizeNoTag(value.get(i2).booleanValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeBoolNoTag(value.get(i).booleanValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeBool(fieldNumber2, value.get(i).booleanValue());
            i++;
        }
    }

    @Override
    public final void writeStringList(int fieldNumber2, List<String> value) throws ProtoWriter.WriteException {
        int i = 0;
        if (value instanceof LazyStringList) {
            LazyStringList lazyList = (LazyStringList) value;
            while (i < value.size()) {
                Object element = lazyList.getRaw(i);
                if (element instanceof String) {
                    this.stream.writeString(fieldNumber2, (String) element);
                } else {
                    this.stream.writeBytes(fieldNumber2, (ByteString) element);
                }
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeString(fieldNumber2, value.get(i));
            i++;
        }
    }

    @Override
    public final void writeUInt64List(int fieldNumber2, List<Long> value, boolean isPacked) throws ProtoWriter.WriteException {
        int i = 0;
        if (isPacked) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeUInt64SizeNoTag(value.get(i2).longValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeUInt64NoTag(value.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeUInt64(fieldNumber2, value.get(i).longValue());
            i++;
        }
    }

    @Override
    public final void writeInt32List(int fieldNumber2, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException {
        int i = 0;
        if (isPacked) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeInt32SizeNoTag(value.get(i2).intValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeInt32NoTag(value.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeInt32(fieldNumber2, value.get(i).intValue());
            i++;
        }
    }

    @Override
    public final void writeFixed64List(int fieldNumber2, List<Long> value, boolean isPacked) throws ProtoWriter.WriteException {
        int i = 0;
        if (isPacked) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeFixed64SizeNoTag(value.get(i2).longValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeFixed64NoTag(value.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeFixed64(fieldNumber2, value.get(i).longValue());
            i++;
        }
    }

    @Override
    public final void writeFixed32List(int fieldNumber2, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException {
        int i = 0;
        if (isPacked) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeFixed32SizeNoTag(value.get(i2).intValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeFixed32NoTag(value.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeFixed32(fieldNumber2, value.get(i).intValue());
            i++;
        }
    }

    @Override
    public final void writeEnumList(int fieldNumber2, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException {
        int i = 0;
        if (isPacked) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeEnumSizeNoTag(value.get(i2).intValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeInt32NoTag(value.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeInt32(fieldNumber2, value.get(i).intValue());
            i++;
        }
    }

    @Override
    public final void writeBytesList(int fieldNumber2, List<ByteString> value) throws ProtoWriter.WriteException {
        for (int i = 0; i < value.size(); i++) {
            this.stream.writeBytes(fieldNumber2, value.get(i));
        }
    }

    @Override
    public final void writeUInt32List(int fieldNumber2, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException {
        int i = 0;
        if (isPacked) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeUInt32SizeNoTag(value.get(i2).intValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeUInt32NoTag(value.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeUInt32(fieldNumber2, value.get(i).intValue());
            i++;
        }
    }

    @Override
    public final void writeSFixed32List(int fieldNumber2, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException {
        int i = 0;
        if (isPacked) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeSFixed32SizeNoTag(value.get(i2).intValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeFixed32NoTag(value.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeFixed32(fieldNumber2, value.get(i).intValue());
            i++;
        }
    }

    @Override
    public final void writeSInt32List(int fieldNumber2, List<Integer> value, boolean isPacked) throws ProtoWriter.WriteException {
        int i = 0;
        if (isPacked) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeSInt32SizeNoTag(value.get(i2).intValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeSInt32NoTag(value.get(i).intValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeSInt32(fieldNumber2, value.get(i).intValue());
            i++;
        }
    }

    @Override
    public final void writeSFixed64List(int fieldNumber2, List<Long> value, boolean isPacked) throws ProtoWriter.WriteException {
        int i = 0;
        if (isPacked) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeSFixed64SizeNoTag(value.get(i2).longValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeFixed64NoTag(value.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeFixed64(fieldNumber2, value.get(i).longValue());
            i++;
        }
    }

    @Override
    public final void writeSInt64List(int fieldNumber2, List<Long> value, boolean z) throws ProtoWriter.WriteException {
        int i = 0;
        if (z) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeSInt64SizeNoTag(value.get(i2).longValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeSInt64NoTag(value.get(i).longValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeSInt64(fieldNumber2, value.get(i).longValue());
            i++;
        }
    }

    @Override
    public final void writeFloatList(int fieldNumber2, List<Float> value, boolean z) throws ProtoWriter.WriteException {
        int i = 0;
        if (z) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeFloatSizeNoTag(value.get(i2).floatValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeFloatNoTag(value.get(i).floatValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeFloat(fieldNumber2, value.get(i).floatValue());
            i++;
        }
    }

    @Override
    public final void writeDoubleList(int fieldNumber2, List<Double> value, boolean z) throws ProtoWriter.WriteException {
        int i = 0;
        if (z) {
            this.stream.writeTag(fieldNumber2, 2);
            int dataSize = 0;
            for (int i2 = 0; i2 < value.size(); i2++) {
                dataSize += ProtoWriter.computeDoubleSizeNoTag(value.get(i2).doubleValue());
            }
            this.stream.writeUInt32NoTag(dataSize);
            while (i < value.size()) {
                this.stream.writeDoubleNoTag(value.get(i).doubleValue());
                i++;
            }
            return;
        }
        while (i < value.size()) {
            this.stream.writeDouble(fieldNumber2, value.get(i).doubleValue());
            i++;
        }
    }

    @Override
    public final void writeGroupList(int fieldNumber2, List<?> value, Schema schema) throws ProtoWriter.WriteException {
        for (int i = 0; i < value.size(); i++) {
            writeGroup(fieldNumber2, value.get(i), schema);
        }
    }

    @Override
    public final <K, V> void writeMap(int fieldNumber2, MapEntryMetadata<K, V> metadata, Map<K, V> value) throws ProtoWriter.WriteException {
        for (Map.Entry<K, V> entry : value.entrySet()) {
            this.stream.writeTag(fieldNumber2, 2);
            this.stream.writeUInt32NoTag(MapEntryUtil.computeSize(metadata, entry.getKey(), entry.getValue()));
            ProtoWriter protoWriter2 = this.stream;
            K key = entry.getKey();
            V value2 = entry.getValue();
            MapFieldWriter.writeElement(protoWriter2, metadata.keyType, 1, key);
            MapFieldWriter.writeElement(protoWriter2, metadata.valueType, 2, value2);
        }
    }
}
