/*
 * Abstract HTTP request body described by an OkHttp MediaType, a byte length and writeTo, which
 * streams the content into a BufferSink. The static factories wrap a string, a byte array or slice
 * of one, a BufferSource, or a file in anonymous subclasses that capture their arguments. The
 * string factory encodes the text and hands the bytes to createFromBytes, which delegates to
 * createFromByteRange with the whole array.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.nio.charset.Charset;
import java.util.Objects;

import javax.annotation.Nullable;

import okhttp3.MediaType;

public abstract class RequestBody {
  /** Returns the Content-Type header for this body. */
  @Nullable public abstract MediaType contentType();

  /**
   * Returns the number of bytes that {@link #writeTo} will write, or -1 if that count is unknown.
   */
  public long contentLength() throws EOFException, FileNotFoundException, InterruptedIOException, ProtocolException, BaseIoException {
    return -1;
  }

  /** Writes the content of this request to {@code bufferedSink}. */
  public abstract void writeTo(BufferSink bufferedSink) throws EOFException, FileNotFoundException, InterruptedIOException, ProtocolException, BaseIoException;

  public static RequestBody createFromString(@Nullable MediaType contentType, String content) {
    Charset charset = CommonUtil.DEFAULT_CHARSET;
    if (contentType != null) {
      charset = contentType.charset();
      // A media type without a charset gets the default charset for encoding and is rewritten to
      // declare charset=utf-8; a null media type also encodes with the default but stays null.
      if (charset == null) {
        charset = CommonUtil.DEFAULT_CHARSET;
        contentType = MediaType.parse(contentType + "; charset=utf-8");
      }
    }
    byte[] bytes = content.getBytes(charset);
    return createFromBytes(contentType, bytes);
  }

  public static RequestBody createFromBytes(@Nullable MediaType contentType, byte[] content) {
    return createFromByteRange(contentType, content, 0, content.length);
  }

  public static RequestBody createFromByteRange(@Nullable final MediaType contentType, final byte[] content,
      final int offset, final int byteCount) {
    Objects.requireNonNull(content, "content == null");
    // Offset and count are validated once, against the array length, before the body is created.
    CommonUtil.checkOffsetAndCount(content.length, offset, byteCount);
    return new RequestBody() {
      @Override public @Nullable MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        return byteCount;
      }

      @Override public void writeTo(BufferSink sink) {
        // Writes from the captured array, so changes made to it after creation appear in later
        // writes.
        sink.write(content, offset, byteCount);
      }
    };
  }

  public static RequestBody createFromSource(final @Nullable MediaType contentType, final BufferSource source) {
    return new RequestBody() {
      @Override public @Nullable MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        return source.size();
      }

      @Override public void writeTo(BufferSink sink) {
        sink.writeSource(source);
      }
    };
  }

  public static RequestBody createFromFile(final @Nullable MediaType contentType, final File file) {
    Objects.requireNonNull(file, "content == null");

    return new RequestBody() {
      @Override public @Nullable MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        // Read at call time; File.length returns 0 for a missing file, and the value can differ
        // from what writeTo streams if the file changes in between.
        return file.length();
      }

      @Override public void writeTo(BufferSink sink) throws EOFException, FileNotFoundException, InterruptedIOException, ProtocolException, BaseIoException {
        FileSource source = null;
        try {
          source = OkioFiles.openSource(file);
          sink.writeAll(source);
        } finally {
          // Runs even when writing fails, and receives null when openSource itself threw.
          CommonUtil.closeQuietly(source);
        }
      }
    };
  }
}
