package unnamed;

import java.io.File;

/** Keeps files under cache keys. */
public interface FileCache {
    File getCacheFile(CacheKey cacheKey);

    /**
     * Callback declares no methods, so each implementation decides how readiness is reported.
     */
    void prepare(CacheKey cacheKey, Callback callback);

    /** Told when a cache file is ready. */
    interface Callback {
    }
}
