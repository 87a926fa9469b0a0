package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;

import java.io.IOException;

/** Reads animation JSON. */
public final class JsonParsing {
    private JsonParsing() {
    }

    /** A point written as an array [x, y, ...] or an object with x and y, both scaled. */
    public static PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
        // A key missing from the object leaves its coordinate at 0.
        float x = 0f;
        float y = 0f;
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                reader.beginArray();
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                // Values past y, such as a z, are skipped so endArray finds the closing bracket.
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                break;
            case BEGIN_OBJECT:
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals("x")) {
                        x = (float) reader.nextDouble();
                    } else if (name.equals("y")) {
                        y = (float) reader.nextDouble();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                break;
            default:
                // Any other token is rejected; peek does not advance the reader.
                throw new IllegalArgumentException("Cannot convert json to point. Next token is " + reader.peek());
        }
        // Example: [2, 3] at scale 1.5 gives (3, 4.5).
        return new PointF(x * scale, y * scale);
    }
}
