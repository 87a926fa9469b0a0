package unnamed;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads a layer's animated properties; each keeps the JSON it was given. */
public final class k2 {
    private k2() {
    }

    public static x1 h(JsonReader reader, z60 composition) throws IOException {
        return new x1(read(reader));
    }

    /** A float property; isDp tells that it is a length in dp. */
    public static v1 f(JsonReader reader, z60 composition, boolean isDp) throws IOException {
        // composition and isDp are not read; the property keeps its JSON as it is.
        return new v1(read(reader));
    }

    public static b2 j(JsonReader reader, z60 composition) throws IOException {
        return new b2(read(reader));
    }

    /** The next JSON value: a Map for an object, a List for an array, else a Double, String, Boolean or null. */
    public static Object read(JsonReader reader) throws IOException {
        // Recurses for objects and arrays, so the stack grows as deep as the JSON nests.
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                // LinkedHashMap keeps the keys in file order; a repeated name keeps the last
                // value.
                Map<String, Object> object = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    object.put(reader.nextName(), read(reader));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                List<Object> array = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.add(read(reader));
                }
                reader.endArray();
                return array;
            case NUMBER:
                // Every number becomes a Double, whole numbers included: 3 reads as 3.0.
                return reader.nextDouble();
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                // A string lands here; at the end of the document nextString throws instead.
                return reader.nextString();
        }
    }
}
