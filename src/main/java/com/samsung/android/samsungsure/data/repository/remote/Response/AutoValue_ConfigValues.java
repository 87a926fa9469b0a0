/*
 * Converts a ConfigValues key/value pair to and from a JSON object with string members "key" and
 * "value". Two String adapters are fetched from Gson when the adapter is built. Write emits key
 * then value, and read gathers them in any order and passes both to the constructor.
 * ConfigResponse reads and writes lists of this type.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ConfigValues extends $AutoValue_ConfigValues {

  public AutoValue_ConfigValues(String key, String value) {
    super(key, value);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ConfigValues> {

    private final TypeAdapter<String> keyAdapter;
    private final TypeAdapter<String> valueAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.keyAdapter = gson.getAdapter(String.class);
      this.valueAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ConfigValues object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("key");
      keyAdapter.write(jsonWriter, object.key());
      jsonWriter.name("value");
      valueAdapter.write(jsonWriter, object.value());
      jsonWriter.endObject();
    }

    @Override
    public ConfigValues read(JsonReader jsonReader) throws IOException {
      // A bare JSON null, such as a null element inside a configValues array, becomes a null entry
      // instead of a pair.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String key = null;
      String value = null;
      // Members may arrive in any order. If "key" appears twice the later value wins, and a
      // missing member leaves that side null.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "key": {
            key = keyAdapter.read(jsonReader);
            break;
          }
          case "value": {
            value = valueAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ConfigValues(key, value);
    }
  }
}
