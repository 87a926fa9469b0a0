/*
 * Converts a two-string image entry, keyed imgType and imgPath, to and from a JSON object through
 * Gson. The adapter caches two String delegates at construction; write emits both keys in that
 * order, and read collects them in any order before building the value.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PromotionImageInfo extends $AutoValue_PromotionImageInfo {




  public AutoValue_PromotionImageInfo(final String imgType, final String imgPath) {
    super(imgType,imgPath);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PromotionImageInfo> {


    private final TypeAdapter<String> imgTypeAdapter;
    private final TypeAdapter<String> imgPathAdapter;


    public GsonTypeAdapter(final Gson gson) {

      this.imgTypeAdapter = gson.getAdapter(String.class);
      this.imgPathAdapter = gson.getAdapter(String.class);


    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(final JsonWriter out, final PromotionImageInfo object) throws IOException {
      // A null entry is written as JSON null, and read turns a JSON null back into null.
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("imgType");
      this.imgTypeAdapter.write(out, object.imgType());
      out.name("imgPath");
      this.imgPathAdapter.write(out, object.imgPath());

      out.endObject();
    }

    @Override
    @SuppressWarnings("incomplete-switch")
    public PromotionImageInfo read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();

      String imgType = null;
      String imgPath = null;

      while (in.hasNext()) {
        String _name = in.nextName();
        // Null values are skipped, and keys other than the two handled ones are consumed by
        // skipValue, so a field that is missing or null simply stays null in the result.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          continue;
        }
        switch (_name) {

          case "imgType": {
            imgType =this.imgTypeAdapter.read(in);
            break;
          }
          case "imgPath":  {
            imgPath =this.imgPathAdapter.read(in);
            break;
          }

          default:
            in.skipValue();
            break;
        }
      }
      in.endObject();
      // Values go to the constructor as imgType then imgPath; both are Strings, so swapping them
      // would compile.
      return new AutoValue_PromotionImageInfo(imgType,imgPath);
    }
  }
}
