/*
 * Filters a directory listing down to APK files named after a given prefix.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkPrefixFilter implements FilenameFilter {
    public final String prefix;

    public ApkPrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        // Prefix "base" accepts "base-x.apk" but rejects "base.apk".
        return name.startsWith(String.valueOf(prefix).concat("-")) && name.endsWith(".apk");
    }
}
