/*
 * Converts a four-property result, three strings and an int code, between JSON and
 * AutoValue_ImageResponse using Gson's streaming API. GsonTypeAdapter looks up one delegate per
 * property once, in its constructor. Its write method emits the four properties as a single JSON
 * object in fixed order. Its read method gathers members into locals and passes them to the
 * constructor, which forwards them to $AutoValue_ImageResponse.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ImageResponse extends $AutoValue_ImageResponse {

  /**
   * code is a primitive int and has no null state; the three String properties may be null.
   */
  public AutoValue_ImageResponse(
      String status,
      String faceUrlSource,
      int code,
      String message) {
    super(status, faceUrlSource, code, message);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ImageResponse> {
    private final TypeAdapter<String> statusAdapter;
    private final TypeAdapter<String> faceUrlSourceAdapter;
    private final TypeAdapter<Integer> codeAdapter;
    private final TypeAdapter<String> messageAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.statusAdapter = gson.getAdapter(String.class);
      this.faceUrlSourceAdapter = gson.getAdapter(String.class);
      this.codeAdapter = gson.getAdapter(Integer.class);
      this.messageAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ImageResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Members are written in the order status, faceUrlSource, code, message; read accepts them
      // in any order.
      jsonWriter.beginObject();
      jsonWriter.name("status");
      statusAdapter.write(jsonWriter, object.status());
      jsonWriter.name("faceUrlSource");
      faceUrlSourceAdapter.write(jsonWriter, object.faceUrlSource());
      jsonWriter.name("code");
      codeAdapter.write(jsonWriter, object.code());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.message());
      jsonWriter.endObject();
    }

    @Override
    public ImageResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String status = null;
      String faceUrlSource = null;
      // A missing code, or "code": null, leaves code at 0, so such input cannot be told apart from
      // one that sent 0; {"status":"ok"} gives status "ok", code 0, and null for the other two.
      int code = 0;
      String message = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "status": {
            status = statusAdapter.read(jsonReader);
            break;
          }
          case "faceUrlSource": {
            faceUrlSource = faceUrlSourceAdapter.read(jsonReader);
            break;
          }
          case "code": {
            // The Integer from the delegate is unboxed here; null never reaches this line because
            // null values are skipped first.
            code = codeAdapter.read(jsonReader);
            break;
          }
          case "message": {
            message = messageAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unrecognised members are skipped with any nested content, so they do not affect the
            // four properties.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ImageResponse(
          status,
          faceUrlSource,
          code,
          message);
    }
  }
}
