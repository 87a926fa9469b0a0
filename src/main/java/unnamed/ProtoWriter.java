package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Encodes fields in protobuf's wire format into a byte array: varints for the integer kinds
 * (zigzag for sint), little-endian fixed32 and fixed64, and length-delimited bytes and messages.
 */
public final class ProtoWriter {

    /** The array has no room for the next byte. */
    public static final class WriteException extends IOException {
        public WriteException(String message) {
            super(message);
        }
    }

    public final byte[] buffer;
    /**
     * Next free index. Bytes before it are already written.
     */
    public int position;
    /** The writer that writes nested messages; set by BinaryFieldWriter. */
    public BinaryFieldWriter fieldWriter;

    public ProtoWriter(byte[] buffer) {
        this.buffer = buffer;
    }

    public void writeRawByte(int value) throws WriteException {
        // A value that doesn't fit throws after its first bytes are written, leaving position in
        // the middle of the field.
        if (position == buffer.length) {
            throw new WriteException("Out of space: " + buffer.length + " bytes written");
        }
        // The cast keeps the low 8 bits, so callers may pass wider ints.
        buffer[position++] = (byte) value;
    }

    public void writeTag(int fieldNumber, int wireType) throws WriteException {
        // Tag = field number × 8 + wire type; e.g. field 2, type 0 gives 16 (0x10). Field numbers
        // above 2^29 − 1 lose their top bits in the shift.
        writeUInt32NoTag(fieldNumber << 3 | wireType);
    }

    public void writeUInt64NoTag(long value) throws WriteException {
        // Seven bits per byte, lowest group first, with the high bit set on all but the last; e.g.
        // 300 gives AC 02. The unsigned shift makes a negative long end after ten bytes.
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeUInt32NoTag(int value) throws WriteException {
        // Masked to unsigned, so a negative int takes five bytes, not ten; e.g. -1 gives FF FF FF
        // FF 0F.
        writeUInt64NoTag(value & 0xFFFFFFFFL);
    }

    /** A negative int32 is sign-extended to ten bytes, as int64. */
    public void writeInt32NoTag(int value) throws WriteException {
        writeUInt64NoTag(value);
    }

    public void writeSInt32NoTag(int value) throws WriteException {
        // Zigzag maps 0, -1, 1, -2 to 0, 1, 2, 3, so small negatives stay short. The arithmetic
        // shift gives all ones for a negative value.
        writeUInt32NoTag(value << 1 ^ value >> 31);
    }

    public void writeSInt64NoTag(long value) throws WriteException {
        writeUInt64NoTag(value << 1 ^ value >> 63);
    }

    public void writeFixed32NoTag(int value) throws WriteException {
        // Lowest byte first; e.g. 0x12345678 gives 78 56 34 12.
        for (int i = 0; i < 32; i += 8) {
            writeRawByte(value >> i);
        }
    }

    public void writeFixed64NoTag(long value) throws WriteException {
        for (int i = 0; i < 64; i += 8) {
            writeRawByte((int) (value >> i));
        }
    }

    public void writeBoolNoTag(boolean value) throws WriteException {
        writeRawByte(value ? 1 : 0);
    }

    public void writeFloatNoTag(float value) throws WriteException {
        // Raw bits keep NaN payloads unchanged.
        writeFixed32NoTag(Float.floatToRawIntBits(value));
    }

    public void writeDoubleNoTag(double value) throws WriteException {
        writeFixed64NoTag(Double.doubleToRawLongBits(value));
    }

    public void writeInt32(int fieldNumber, int value) throws WriteException {
        // Wire types: 0 varint, 1 fixed64, 2 length-delimited, 3 and 4 group start and end, 5
        // fixed32.
        writeTag(fieldNumber, 0);
        writeInt32NoTag(value);
    }

    public void writeUInt32(int fieldNumber, int value) throws WriteException {
        writeTag(fieldNumber, 0);
        writeUInt32NoTag(value);
    }

    public void writeUInt64(int fieldNumber, long value) throws WriteException {
        writeTag(fieldNumber, 0);
        writeUInt64NoTag(value);
    }

    public void writeSInt32(int fieldNumber, int value) throws WriteException {
        writeTag(fieldNumber, 0);
        writeSInt32NoTag(value);
    }

    public void writeSInt64(int fieldNumber, long value) throws WriteException {
        writeTag(fieldNumber, 0);
        writeSInt64NoTag(value);
    }

    public void writeBool(int fieldNumber, boolean value) throws WriteException {
        writeTag(fieldNumber, 0);
        writeBoolNoTag(value);
    }

    public void writeFixed32(int fieldNumber, int value) throws WriteException {
        writeTag(fieldNumber, 5);
        writeFixed32NoTag(value);
    }

    public void writeFixed64(int fieldNumber, long value) throws WriteException {
        writeTag(fieldNumber, 1);
        writeFixed64NoTag(value);
    }

    public void writeFloat(int fieldNumber, float value) throws WriteException {
        writeTag(fieldNumber, 5);
        writeFloatNoTag(value);
    }

    public void writeDouble(int fieldNumber, double value) throws WriteException {
        writeTag(fieldNumber, 1);
        writeDoubleNoTag(value);
    }

    public void writeBytes(int fieldNumber, ByteString value) throws WriteException {
        writeTag(fieldNumber, 2);
        // Length first, then the bytes. An empty value writes only the tag and a 0.
        writeUInt32NoTag(value.size());
        for (int i = 0; i < value.size(); i++) {
            writeRawByte(value.byteAt(i));
        }
    }

    public void writeString(int fieldNumber, String value) throws WriteException {
        // The length is the UTF-8 byte count, not the char count.
        writeBytes(fieldNumber, new ByteString(value.getBytes(StandardCharsets.UTF_8)));
    }

    public void writeMessage(int fieldNumber, Parent message, Schema schema) throws WriteException {
        writeTag(fieldNumber, 2);
        // The size must equal what writeTo writes, or readers misread the field's length.
        // fieldWriter must be set before the first nested message.
        writeUInt32NoTag(schema.getSerializedSize(message));
        schema.writeTo(message, fieldWriter);
    }

    /** A MessageSet item: group 1 holding the type id (field 2) and the message (field 3). */
    public void writeMessageSetExtension(int typeId, Parent message) throws WriteException {
        // Type 3 opens group 1 and type 4 closes it; both tags use field number 1 (0x0B and 0x0C).
        writeTag(1, 3);
        writeUInt32(2, typeId);
        writeMessage(3, message, SchemaRegistry.getInstance().schemaFor(message));
        writeTag(1, 4);
    }

    public void writeRawMessageSetExtension(int typeId, ByteString message) throws WriteException {
        writeTag(1, 3);
        writeUInt32(2, typeId);
        writeBytes(3, message);
        writeTag(1, 4);
    }

    public static int computeUInt64SizeNoTag(long value) {
        // Starts at 1 because zero still takes one byte. Must step exactly like writeUInt64NoTag
        // so sizes match the bytes written.
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    /**
     * The same as uint64, so a negative value counts ten bytes.
     */
    public static int computeInt64SizeNoTag(long value) {
        return computeUInt64SizeNoTag(value);
    }

    public static int computeUInt32SizeNoTag(int value) {
        return computeUInt64SizeNoTag(value & 0xFFFFFFFFL);
    }

    public static int computeInt32SizeNoTag(int value) {
        // Not masked: a negative int32 counts ten bytes, matching writeInt32NoTag.
        return computeUInt64SizeNoTag(value);
    }

    public static int computeEnumSizeNoTag(int value) {
        // Enums are sized as int32, so a negative value costs ten bytes.
        return computeInt32SizeNoTag(value);
    }

    public static int computeSInt32SizeNoTag(int value) {
        return computeUInt32SizeNoTag(value << 1 ^ value >> 31);
    }

    public static int computeSInt64SizeNoTag(long value) {
        return computeUInt64SizeNoTag(value << 1 ^ value >> 63);
    }

    public static int computeBoolSizeNoTag(boolean value) {
        // Fixed sizes whatever the value; the parameter only keeps the signature like the other
        // size methods.
        return 1;
    }

    public static int computeFixed32SizeNoTag(int value) {
        return 4;
    }

    public static int computeSFixed32SizeNoTag(int value) {
        return 4;
    }

    public static int computeFloatSizeNoTag(float value) {
        return 4;
    }

    public static int computeFixed64SizeNoTag(long value) {
        return 8;
    }

    public static int computeSFixed64SizeNoTag(long value) {
        return 8;
    }

    public static int computeDoubleSizeNoTag(double value) {
        return 8;
    }
}
