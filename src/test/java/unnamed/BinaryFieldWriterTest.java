package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

public class BinaryFieldWriterTest {

    private static byte[] written(ProtoWriter writer) {
        return Arrays.copyOf(writer.buffer, writer.position);
    }

    /** Packed: one length-delimited tag, the summed sizes, then bare values; unpacked: a tag each. */
    @Test
    public void packedListsPrefixTheirByteLength() throws Exception {
        ProtoWriter writer = new ProtoWriter(new byte[64]);
        BinaryFieldWriter fields = BinaryFieldWriter.getInstance(writer);

        // Field 4 packed gives tag 0x22. ZigZag maps -1 to 1 and 300 to 600, a two-byte varint D8
        // 04, so the length is 3.
        fields.writeSInt32List(4, Arrays.asList(-1, 300), true);
        // A negative int32 is sign-extended to 64 bits, so -1 takes ten varint bytes.
        fields.writeInt32List(5, Arrays.asList(-1), true);
        // Unpacked fixed32 repeats tag 0x35 before each little-endian four-byte value.
        fields.writeFixed32List(6, Arrays.asList(1, 2), false);
        // An empty packed list still writes its tag and a zero length.
        fields.writeBoolList(7, Arrays.asList(), true);

        assertArrayEquals(new byte[] {
                0x22, 3, 0x01, (byte) 0xD8, 0x04,
                0x2A, 10, -1, -1, -1, -1, -1, -1, -1, -1, -1, 0x01,
                0x35, 1, 0, 0, 0, 0x35, 2, 0, 0, 0,
                0x3A, 0}, written(writer));
    }

    /** Elements of a lazy list that are still bytes go out as bytes, the rest as strings. */
    @Test
    public void lazyStringListWritesRawBytesAsTheyAre() throws Exception {
        ProtoWriter writer = new ProtoWriter(new byte[16]);
        // "é" is two UTF-8 bytes, C3 A9, so its length prefix is 2.
        Object[] raw = {"é", new ByteString(new byte[] {7})};
        class Lazy extends java.util.AbstractList<String> implements LazyStringList {
            public Object getRaw(int index) { return raw[index]; }
            /**
             * Throwing here proves the writer reads getRaw for every element and never decodes.
             */
            public String get(int index) { throw new AssertionError("decoded"); }
            public int size() { return raw.length; }
        }

        BinaryFieldWriter.getInstance(writer).writeStringList(1, new Lazy());

        assertArrayEquals(new byte[] {0x0A, 2, (byte) 0xC3, (byte) 0xA9, 0x0A, 1, 7}, written(writer));
    }
}
