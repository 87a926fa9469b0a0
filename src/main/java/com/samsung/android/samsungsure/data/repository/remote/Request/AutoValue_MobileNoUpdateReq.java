/*
 * Converts MobileNoUpdateReq values to and from a JSON object with two string keys, update and
 * value, through the nested Gson TypeAdapter. The outer class only forwards both strings to its
 * superclass constructor. read() builds a new instance through that constructor after scanning the
 * whole object. read() and write() use the same key names, so a written object reads back with
 * equal fields, except that a null field and an absent key both come back as null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MobileNoUpdateReq extends $AutoValue_MobileNoUpdateReq {

  public AutoValue_MobileNoUpdateReq(
      String update,
      String value) {
    super(update, value);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MobileNoUpdateReq> {

    private final TypeAdapter<String> updateAdapter;
    private final TypeAdapter<String> valueAdapter;

    /**
     * The String adapters are looked up once here, so later read() and write() calls reuse them
     * instead of asking Gson on every call.
     */
    public GsonTypeAdapter(Gson gson) {
      this.updateAdapter = gson.getAdapter(String.class);
      this.valueAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public MobileNoUpdateReq read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String update = null;
      String value = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, so {"update":null} leaves update at its null
        // default, exactly as if the key were absent. Unknown keys fall through to skipValue(),
        // and a repeated key overwrites the earlier value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "update": {
            update = updateAdapter.read(jsonReader);
            break;
          }
          case "value": {
            value = valueAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MobileNoUpdateReq(
          update,
          value);
    }

    @Override
    public void write(JsonWriter jsonWriter, MobileNoUpdateReq object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("update");
      updateAdapter.write(jsonWriter, object.update());
      jsonWriter.name("value");
      valueAdapter.write(jsonWriter, object.value());
      jsonWriter.endObject();
    }
  }

}
