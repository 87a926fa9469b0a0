package unnamed;

import android.util.JsonReader;

import java.io.IOException;

/** Reads a value from animation JSON, scaling lengths by scale. */
public interface ValueParser<V> {
    /**
     * scale applies to lengths only; other values are read unscaled.
     */
    V parse(JsonReader reader, float scale) throws IOException;
}
