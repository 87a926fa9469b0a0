/*
 * Holds one analytics event as a mutable value: its name, origin, a parameter bundle and a
 * timestamp, with a text form that leaves out the timestamp.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AnalyticsEvent {

    @NonNull
    public String name;

    @NonNull
    public String origin;

    @NonNull
    public Bundle params;

    public long timestamp;

    public AnalyticsEvent(@NonNull String name, @NonNull String origin,
            @Nullable Bundle params,
            long timestamp) {

        this.name = name;
        this.origin = origin;
        // A null bundle is swapped for an empty one, so params is not null after the constructor.
        this.params = params == null ? new Bundle() : params;
        this.timestamp = timestamp;
    }

    @NonNull
    @Override
    public final String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + params;
    }
}
