package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * A byte source that can be read as arbitrary subranges and must be closed when done.
 */
public abstract class RangedInputSource implements Closeable {

  /** @return the full length of the underlying stream in bytes */
  public abstract long getLength();

  /**
   * Produces an input stream of a subrange of this source
   *
   * @param from start byte index in the underlying stream
   * @param to end byte index in the underlying stream
   * @return an input stream reading the bytes between from and to
   * @throws IOException if the range cannot be opened
   */
  public abstract InputStream openRange(long from, long to) throws IOException;

  /**
   * Returns an input stream of the entire underlying stream.
   *
   * @return an input stream capable of reading from the start of the underlying to the end.
   * @throws IOException see docs for {@link #openRange(long, long)}
   */
  public final synchronized InputStream openStream() throws IOException {
    // Reads from byte 0 to the full length; synchronized so the length and the open happen under
    // one lock.
    return openRange(0, getLength());
  }
}
