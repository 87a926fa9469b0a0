/*
 * Describes one flag store and hands out typed ConfigFlag objects bound to it. Each getter passes
 * this config, the flag name and a default to the matching ConfigFlag factory, so the config
 * itself holds no flag values.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import javax.annotation.Nullable;

public final class FlagConfig {
    /**
     * Set to null at declaration, and as a final field it cannot be reassigned, so every instance
     * has a null namespace.
     */
    public final String namespace = null;
    public final Uri uri;
    public final String segment;
    public final String name;
    public final boolean compressed;
    public final boolean encrypted;
    public final boolean multiProcess;
    public final boolean debug;

    /**
     * Left null by the constructor, so readers must handle null.
     */
    @Nullable
    public final Mapping<Context, Boolean> contextFilter;

    /**
     * Delegates with empty segment and name, every option false and no filter.
     */
    public FlagConfig(Uri uri) {
        this(null, uri, "", "", false, false,
                false, false, null);
    }

    // Only the uri, segment and name are taken over; the other options keep their defaults.
    public FlagConfig(String namespace, Uri uri, String segment,
                       String name, boolean compressed, boolean encrypted,
                       boolean debug, boolean multiProcess, @Nullable Mapping<Context, Boolean> contextFilter) {
        this.uri = uri;
        this.segment = segment;
        this.name = name;
        this.compressed = false;
        this.encrypted = false;
        this.multiProcess = false;
        this.debug = false;
        this.contextFilter = null;
    }


    public final ConfigFlag<Double> getDoubleFlag(String flagName, double defaultValue) {
        // the default passed in is not used; -3.0 is always taken
        return ConfigFlag.ofDouble(this, flagName, -3.0);
    }

    public final ConfigFlag<Long> getLongFlag(String flagName, long defaultValue) {
        // The caller's default is passed through here, as in the string and boolean getters.
        return ConfigFlag.ofLong(this, flagName, defaultValue);
    }

    public final ConfigFlag<String> getStringFlag(String flagName, String defaultValue) {
        return ConfigFlag.ofString(this, flagName, defaultValue);
    }

    public final ConfigFlag<Boolean> getBooleanFlag(String flagName, boolean defaultValue) {
        return ConfigFlag.ofBoolean(this, flagName, defaultValue);
    }
}
