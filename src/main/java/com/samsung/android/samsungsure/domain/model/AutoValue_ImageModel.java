/*
 * Converts an ImageModel, which holds status, faceUrlSource, code and message, to and from a flat
 * JSON object with Gson. write emits the four keys in declaration order. read gathers them from
 * any order into locals, then builds one AutoValue_ImageModel that passes them on to its
 * superclass.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ImageModel extends $AutoValue_ImageModel {
  public AutoValue_ImageModel(
      final String status,
      final String faceUrlSource,
      final int code,
      final String message) {
    super(status, faceUrlSource, code, message);
  }
  public final static class GsonTypeAdapter extends TypeAdapter<ImageModel> {
    private final TypeAdapter<String> statusAdapter;
    private final TypeAdapter<String> faceUrlSourceAdapter;
    private final TypeAdapter<Integer> codeAdapter;
    private final TypeAdapter<String> messageAdapter;
    /**
     * faceUrlSource is read and written as an ordinary string; nothing here parses or checks it as
     * a URL.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.statusAdapter = gson.getAdapter(String.class);
      this.faceUrlSourceAdapter = gson.getAdapter(String.class);
      this.codeAdapter = gson.getAdapter(Integer.class);
      this.messageAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final ImageModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // The key names here must match the case labels in read exactly. Otherwise a written object
      // would read back with that field at its default.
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
    @SuppressWarnings("unchecked")
    public ImageModel read(final JsonReader jsonReader) throws IOException {
      JsonToken token = jsonReader.peek();
      if (token == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String status = null;
      String faceUrlSource = null;
      int code = 0;
      // Keys that are missing or null leave these defaults: status, faceUrlSource and message stay
      // null, and code stays 0.
      String message = null;

      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "status": {
            status = this.statusAdapter.read(jsonReader);
            break;
          }
          case "faceUrlSource": {
            faceUrlSource = this.faceUrlSourceAdapter.read(jsonReader);
            break;
          }
          case "code": {
            // The Integer adapter returns a boxed value that is unboxed into code. A null never
            // reaches this point, because JSON nulls are skipped above.
            code = this.codeAdapter.read(jsonReader);
            break;
          }
          case "message": {
            message = this.messageAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // endObject consumes the closing brace, so a caller reading an enclosing array or object can
      // carry on after this model.
      jsonReader.endObject();
      return new AutoValue_ImageModel(status, faceUrlSource, code, message);
    }

  }

}
