/*
 * Points a DiskLruCacheFactory at a folder named diskCacheName under the app's cache directory.
 * The directory is resolved lazily through the getter, which returns null when the context has no
 * cache dir and the cache dir itself when the name is null.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class ImageDiskCacheFactory extends DiskLruCacheFactory {

    public ImageDiskCacheFactory(Context context) {
        // The default size 262144000 is 250 × 1024 × 1024.
        this(context, "image_manager_disk_cache", 262144000L);
    }

    public ImageDiskCacheFactory(final Context context, final String diskCacheName, long diskCacheSize) {
        super(new DiskLruCacheFactory.CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                File cacheDirectory = context.getCacheDir();
                if (cacheDirectory == null) {
                    return null;
                }
                if (diskCacheName != null) {
                    return new File(cacheDirectory, diskCacheName);
                }
                return cacheDirectory;
            }
        }, diskCacheSize);
    }
}
