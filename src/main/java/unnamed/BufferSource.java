package unnamed;

import okio.Buffer;

/**
 * Bytes held in memory for a RequestBody: an okio buffer.
 */
public final class BufferSource {
    public final Buffer buffer;

    public BufferSource(Buffer buffer) {
        this.buffer = buffer;
    }

    /**
     * The bytes still in the buffer; reading them makes this smaller.
     */
    public long size() {
        return buffer.size();
    }
}
