/*
 * Reads one JSON transform object into an h2. Known keys are parsed through k2 and z1 helpers, and
 * unknown keys are skipped. After the loop, anchor point, scale and opacity get defaults when
 * absent, while position, rotation and the start and end opacities may stay null.
 */
package unnamed;

import android.graphics.PointF;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.IOException;

public class LayerParser {

    public static h2 parseLayer(JsonReader reader, z60 composition) throws IOException {

        y1 anchorPoint = null;
        j2<PointF, PointF> position = null;
        b2 scale = null;
        v1 rotationAnimation = null;
        x1 opacity = null;
        v1 startOpacity = null;
        v1 endOpacity = null;
        // The reader may be at the object's opening brace or already inside it. Braces are
        // consumed only in the first case, and the endObject after the loop is paired with this
        // check.
        boolean closeActivity = reader.peek() == JsonToken.BEGIN_OBJECT;
        if (closeActivity) {
            reader.beginObject();
        }
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "o":
                    opacity = k2.h(reader, composition);
                    break;
                case "r":
                    rotationAnimation = k2.f(reader, composition, false);
                    // When both "r" and "rz" occur, whichever key appears later overwrites the
                    // rotation.
                    break;
                case "so":
                    startOpacity = k2.f(reader, composition, false);
                    break;
                case "eo":
                    endOpacity = k2.f(reader, composition, false);
                    break;
                case "s":
                    scale = k2.j(reader, composition);
                    break;
                case "p":
                    position = z1.b(reader, composition);
                    break;
                case "a":
                    // "a" holds a nested object, and only its "k" entry is read. The closing
                    // endObject keeps the reader in step for the outer loop.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        switch (name) {
                            case "k":
                                anchorPoint = z1.a(reader, composition);
                                break;
                            default:
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case "rz":
                    // Reports the 3D warning through composition.a, then still reads the value as
                    // the rotation.
                    composition.a("Lottie doesn't support 3D layers.");
                    rotationAnimation = k2.f(reader, composition, false);
                    break;
                default:
                    reader.skipValue();
            }
        }

        if (closeActivity) {
            reader.endObject();
        }

        // A missing "a" or "a.k" logs a warning and falls back to a default y1.
        if (anchorPoint == null) {
            Log.w("LOTTIE", "Layer has no transform property. You may be using an unsupported layer type such as a camera.");
            anchorPoint = new y1();
        }
        // Missing scale defaults to b2 over xu0(1.0, 1.0), i.e. unscaled on both axes.
        scale = scale == null ? new b2(new xu0(1.0F, 1.0F)) : scale;
        opacity = opacity == null ? new x1() : opacity;

        return new h2(anchorPoint, position, scale, rotationAnimation, opacity, startOpacity, endOpacity);
    }
}
