/*
 * Maps a ConfigHeaderModel, made of a headertime string and a nested ConfigResponse, to and from a
 * two-key JSON object. The nested value is handled by whatever adapter the given Gson resolves for
 * ConfigResponse, so its JSON shape is defined there, not here. write emits headertime then
 * configres; read accepts the keys in any order and constructs the model once the object closes.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.samsung.android.samsungsure.data.repository.remote.Response.ConfigResponse;

import java.io.IOException;

final class AutoValue_ConfigHeaderModel extends $AutoValue_ConfigHeaderModel {

  public AutoValue_ConfigHeaderModel(
      final String headertime,
      final ConfigResponse configres) {
    super(headertime, configres);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ConfigHeaderModel> {
    private final TypeAdapter<String> headertimeAdapter;
    private final TypeAdapter<ConfigResponse> configresAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.headertimeAdapter = gson.getAdapter(String.class);
      // Resolved once per adapter instance, so any custom handling for ConfigResponse has to be
      // registered on the GsonBuilder that produced this Gson.
      this.configresAdapter = gson.getAdapter(ConfigResponse.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ConfigHeaderModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("headertime");
      headertimeAdapter.write(jsonWriter, object.headertime());
      jsonWriter.name("configres");
      configresAdapter.write(jsonWriter, object.configres());
      jsonWriter.endObject();
    }

    @Override
    public ConfigHeaderModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String headertimeValue = null;
      ConfigResponse configresValue = null;
      while(jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null for either key leaves that field null, the same outcome as omitting the
        // key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        }
        else {
          switch (_name) {
            case "headertime": {
              String headertime = headertimeAdapter.read(jsonReader);
              headertimeValue = headertime;
              break;
            }
            case "configres": {
              // Reading recurses into the ConfigResponse adapter, which consumes the entire nested
              // value before the loop moves on to the next key.
              ConfigResponse configres = configresAdapter.read(jsonReader);
              configresValue = configres;
              break;
            }
            default: {
              jsonReader.skipValue();
              break;
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ConfigHeaderModel(headertimeValue, configresValue);
    }
  }

}
