package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/** Takes bytes from a DataBuffer. */
public interface DataSink extends Closeable, Flushable {
    void write(DataBuffer buffer, long byteCount) throws IOException;
}
