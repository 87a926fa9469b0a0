/*
 * Converts an HTTPError, which holds two int fields and four String fields, to and from a flat
 * JSON object with Gson. write emits the six keys in a fixed order: status, code, timestamp,
 * error, path, message. read accepts the keys in any order, gathers their values in locals and
 * then builds one AutoValue_HTTPError from them.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_HTTPError extends $AutoValue_HTTPError {
  public AutoValue_HTTPError(
      final int status,
      final int code,
      final String timestamp,
      final String error,
      final String path,
      final String message) {
    super(status, code, timestamp, error, path, message);
  }
  public final static class GsonTypeAdapter extends TypeAdapter<HTTPError> {
    private final TypeAdapter<Integer> statusAdapter;
    private final TypeAdapter<Integer> codeAdapter;
    private final TypeAdapter<String> timestampAdapter;
    private final TypeAdapter<String> errorAdapter;
    private final TypeAdapter<String> pathAdapter;
    private final TypeAdapter<String> messageAdapter;
    /**
     * Each field gets its own adapter from Gson, looked up once at construction. The two Integer
     * lookups and the four String lookups ask for the same types, so the fields differ only in
     * name.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.statusAdapter = gson.getAdapter(Integer.class);
      this.codeAdapter = gson.getAdapter(Integer.class);
      this.timestampAdapter = gson.getAdapter(String.class);
      this.errorAdapter = gson.getAdapter(String.class);
      this.pathAdapter = gson.getAdapter(String.class);
      this.messageAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final HTTPError object) throws IOException {
      // A null error is written as the JSON literal null rather than an empty object, and read
      // turns that literal back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("status");
      statusAdapter.write(jsonWriter, object.status());
      jsonWriter.name("code");
      codeAdapter.write(jsonWriter, object.code());
      jsonWriter.name("timestamp");
      timestampAdapter.write(jsonWriter, object.timestamp());
      jsonWriter.name("error");
      errorAdapter.write(jsonWriter, object.error());
      jsonWriter.name("path");
      pathAdapter.write(jsonWriter, object.path());
      jsonWriter.name("message");
      messageAdapter.write(jsonWriter, object.message());
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public HTTPError read(final JsonReader jsonReader) throws IOException {
      JsonToken token = jsonReader.peek();
      if (token == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Keys that are absent or null leave these defaults: 0 for the ints and null for the
      // strings. For example, {"status": 404} reads as status 404, code 0 and four null strings.
      int status = 0;
      int code = 0;
      String timestamp = null;
      String error = null;
      String path = null;
      String message = null;

      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A JSON null is consumed here and the field keeps its default. This also keeps the
        // Integer adapters from returning a null that could not be unboxed into status or code.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key repeats, the later value overwrites the earlier one.
        switch (_name) {
          case "status": {
            status = this.statusAdapter.read(jsonReader);
            break;
          }
          case "code": {
            code = this.codeAdapter.read(jsonReader);
            break;
          }
          case "timestamp": {
            timestamp = this.timestampAdapter.read(jsonReader);
            break;
          }
          case "error": {
            error = this.errorAdapter.read(jsonReader);
            break;
          }
          case "path": {
            path = this.pathAdapter.read(jsonReader);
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
      jsonReader.endObject();
      return new AutoValue_HTTPError(status, code, timestamp, error, path, message);
    }
  }

}
