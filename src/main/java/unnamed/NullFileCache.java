package unnamed;

import java.io.File;

/**
 * A {@link FileCache} that doesn't cache anything
 */
public class NullFileCache implements FileCache {

    public NullFileCache() {
    }

    @Override
    public File getCacheFile(CacheKey cacheKey) {
        // No file caching is done with this class, so we always return null
        return null;
    }

    /**
     * The callback is never invoked, so callers must not wait for it.
     */
    @Override
    public void prepare(CacheKey cacheKey, Callback cb) {
        // No file caching is done with this class, so there is nothing to prepare
    }
}
