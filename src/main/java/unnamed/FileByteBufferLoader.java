/*
 * Plugs file-to-ByteBuffer loading into a loader registry. The factory creates a loader, the
 * loader pairs a key built from the file with a fetcher, and the fetcher reads the whole file
 * through ByteBufferHelper when loadData runs. Width, height and options are ignored.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Loads any File as a ByteBuffer. canHandle() accepts every file.
 */
public class FileByteBufferLoader implements DataLoader<File, ByteBuffer> {

  @Override
  public DataLoader.LoadRequest<ByteBuffer> buildRequest(@NonNull File file, int width, int height,
      @NonNull Options options) {
    // The key depends only on the file; the requested size and options do not enter it.
    return new DataLoader.LoadRequest<>(new SimpleKey(file), new FileByteBufferFetcher(file));
  }

  @Override
  public boolean canHandle(@NonNull File file) {
    return true;
  }

  /** Factory for loading {@link ByteBuffer}s from {@link File}s. */
  public static class FileByteBufferFactory implements DataLoaderFactory<File, ByteBuffer> {

    @NonNull
    @Override
    public DataLoader<File, ByteBuffer> build(@NonNull LoaderRegistry multiFactory) {
      return new FileByteBufferLoader();
    }
  }

  public static final class FileByteBufferFetcher implements DataSupplier<ByteBuffer> {
    public final File file;

    public FileByteBufferFetcher(File file) {
      this.file = file;
    }

    @Override
    public void loadData(@NonNull LoadPriority priority,
        @NonNull DataSupplier.Callback<? super ByteBuffer> callback) {
      // Exactly one callback fires: onLoadFailed on an IOException, otherwise onDataReady with the
      // buffer. The early return keeps the success call from running after a failure.
      ByteBuffer result;
      try {
        result = ByteBufferHelper.fromFile(file);
      } catch (IOException e) {
        if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
          Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
        }
        callback.onLoadFailed(e);
        return;
      }

      callback.onDataReady(result);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @NonNull
    @Override
    public DataOrigin getDataSource() {
      return DataOrigin.LOCAL;
    }
  }
}
