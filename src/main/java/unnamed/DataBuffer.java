package unnamed;

/** Bytes waiting to be written. */
public interface DataBuffer {
    /** Drops the next byteCount bytes. */
    void skip(long byteCount);
}
