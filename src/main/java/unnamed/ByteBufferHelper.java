package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads files into ByteBuffers. */
public final class ByteBufferHelper {
    private ByteBufferHelper() {
    }

    /** The whole file, mapped read-only into memory. */
    public static ByteBuffer fromFile(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r"); FileChannel channel = raf.getChannel()) {
            // load reads the pages in now, and the mapping stays valid after the channel closes. A
            // file over Integer.MAX_VALUE bytes makes map throw.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size()).load();
        }
    }
}
