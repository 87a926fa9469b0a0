/*
 * Reads and writes a ConfigResponse, a JSON object whose "configValues" member is an array of
 * ConfigValues entries. The constructor asks Gson for a List<ConfigValues> adapter, which handles
 * the array and delegates each element to whatever adapter Gson holds for ConfigValues. Write and
 * read here only wrap that list in the outer object.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_ConfigResponse extends $AutoValue_ConfigResponse {

  public AutoValue_ConfigResponse(List<ConfigValues> configValues) {
    super(configValues);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ConfigResponse> {

    private final TypeAdapter<List<ConfigValues>> configValuesAdapter;
    public GsonTypeAdapter(Gson gson) {
      // TypeToken.getParameterized builds the List<ConfigValues> type at run time; the cast to the
      // generic token is unchecked but matches the arguments passed.
      this.configValuesAdapter = gson.getAdapter((TypeToken<List<ConfigValues>>) TypeToken.getParameterized(List.class, ConfigValues.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, ConfigResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("configValues");
      configValuesAdapter.write(jsonWriter, object.configValues());
      jsonWriter.endObject();
    }

    @Override
    public ConfigResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // If the member is missing or null, the list stays null rather than empty, so callers of
      // configValues() can receive null.
      List<ConfigValues> configValues = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "configValues": {
            configValues = configValuesAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ConfigResponse(configValues);
    }
  }
}
