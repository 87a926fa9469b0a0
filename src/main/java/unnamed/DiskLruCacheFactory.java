package unnamed;

import java.io.File;

/** Makes a disk cache of the given size in the directory that the getter names. */
public class DiskLruCacheFactory {
    public final CacheDirectoryGetter cacheDirectoryGetter;
    public final long diskCacheSize;

    public DiskLruCacheFactory(CacheDirectoryGetter cacheDirectoryGetter, long diskCacheSize) {
        this.cacheDirectoryGetter = cacheDirectoryGetter;
        this.diskCacheSize = diskCacheSize;
    }

    /** Names the cache's directory, or null when there is none. */
    public interface CacheDirectoryGetter {
        /**
         * May return null when there is no directory, and callers must handle that.
         */
        File getCacheDirectory();
    }
}
