package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

/** Reads a layer's point properties; each keeps the JSON it was given. */
public final class z1 {
    private z1() {
    }

    /**
     * composition is not read; the point keeps the JSON that k2.read gives, a List or a Map.
     */
    public static y1 a(JsonReader reader, z60 composition) throws IOException {
        return new y1(k2.read(reader));
    }

    public static j2<PointF, PointF> b(JsonReader reader, z60 composition) throws IOException {
        return new j2<>(k2.read(reader));
    }
}
