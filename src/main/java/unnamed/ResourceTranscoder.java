/*
 * Converts a resource of one type into another using options; may return null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResourceTranscoder<Z, R> {
  @Nullable Resource2<R> transcode(@NonNull Resource2<Z> toTranscode, @NonNull Options options);
}
