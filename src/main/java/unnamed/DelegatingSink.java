package unnamed;

import java.io.IOException;

/** A DataSink that hands every call on to another. */
public class DelegatingSink implements DataSink {
    /**
     * Every call goes straight to this sink with the same arguments; subclasses override the calls
     * they change.
     */
    public final DataSink delegate;

    public DelegatingSink(DataSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(DataBuffer buffer, long byteCount) throws IOException {
        delegate.write(buffer, byteCount);
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
