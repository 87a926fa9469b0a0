/*
 * Reads a point from JSON in one of three shapes, scaling both coordinates by the given factor.
 * Arrays and objects go to JsonParsing.jsonToPoint; a bare number is taken as the first of two
 * coordinates already inside an array.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();
    @Override
    public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonToken token = reader.peek();

        if (token == JsonToken.BEGIN_ARRAY) {
            return JsonParsing.jsonToPoint(reader, scale);
        } else if (token == JsonToken.BEGIN_OBJECT) {
            return JsonParsing.jsonToPoint(reader, scale);
        } else if (token == JsonToken.NUMBER) {
            // E.g. inside [3, 4, 0] with scale 2 this gives (6, 8); the trailing 0 is skipped, but
            // closing the array is left to the caller.
            PointF point = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        } else {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
    }
}
