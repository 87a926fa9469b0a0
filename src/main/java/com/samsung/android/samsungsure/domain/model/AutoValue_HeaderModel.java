/*
 * Converts a HeaderModel, which holds a String headertime and an int code, to and from a two-key
 * JSON object with Gson. write emits headertime and then code. read takes the keys in any order,
 * leaves missing or null ones at their defaults, skips unknown ones and builds an
 * AutoValue_HeaderModel from what it found.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_HeaderModel extends $AutoValue_HeaderModel {
  public AutoValue_HeaderModel(
      final String headertime,
      final int code) {
    super(headertime, code);
  }
  public final static class GsonTypeAdapter extends TypeAdapter<HeaderModel> {
    private final TypeAdapter<String> headertimeAdapter;
    private final TypeAdapter<Integer> codeAdapter;
    public GsonTypeAdapter(final Gson gson) {
      this.headertimeAdapter = gson.getAdapter(String.class);
      // Both adapters are fetched once per GsonTypeAdapter and shared by all later write and read
      // calls.
      this.codeAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final HeaderModel object) throws IOException {
          if (object == null) {
            jsonWriter.nullValue();
            return;
          }
          jsonWriter.beginObject();
          jsonWriter.name("headertime");
          headertimeAdapter.write(jsonWriter, object.headertime());
          jsonWriter.name("code");
          codeAdapter.write(jsonWriter, object.code());
          jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public HeaderModel read(final JsonReader jsonReader) throws IOException {
      JsonToken token = jsonReader.peek();
      if (token == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // beginObject throws if the next token is anything other than the start of an object, such
      // as an array or a bare string.
      jsonReader.beginObject();
      String headertime = null;
      // With {"headertime": "x"} the loop never sets code, so the model is built with code 0. A
      // payload with "code": null gives the same result, because the null is skipped below.
      int code = 0;

      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "headertime": {
            headertime = this.headertimeAdapter.read(jsonReader);
            break;
          }
          case "code": {
            code = this.codeAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_HeaderModel(headertime, code);
    }
  }

}
