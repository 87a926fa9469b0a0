package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

import okio.BufferedSink;

/**
 * Where a RequestBody writes its bytes: an okio sink. Writing bytes or a buffer fails unchecked;
 * writing a file fails with BaseIoException.
 */
public final class BufferSink {
    public final BufferedSink sink;

    public BufferSink(BufferedSink sink) {
        this.sink = sink;
    }

    public void write(byte[] source, int offset, int byteCount) {
        try {
            sink.write(source, offset, byteCount);
        } catch (IOException e) {
            // Wrapped unchecked so callers need not declare IOException.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Writes a copy of the source's bytes; the source keeps them.
     */
    public void writeSource(BufferSource source) {
        try {
            // writeAll drains what it reads, so a clone is drained and the source keeps its bytes.
            sink.writeAll(source.buffer.clone());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeAll(FileSource source) throws BaseIoException {
        try {
            sink.writeAll(source.source);
        } catch (IOException e) {
            // This failure is checked, unlike the byte and buffer writes.
            throw new BaseIoException(e);
        }
    }
}
