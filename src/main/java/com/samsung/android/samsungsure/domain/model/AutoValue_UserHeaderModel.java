/*
 * Converts a header-time and user pair to and from JSON with Gson, as a concrete subclass that
 * only passes its two values to its superclass. The nested adapter asks Gson once, when it is
 * built, for the adapter of each property type, and reuses them for every write and read. Writing
 * emits an object with "headertime" then "userModel". Reading accepts the keys in any order,
 * ignores unknown ones and builds a new instance from whatever it found.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UserHeaderModel extends $AutoValue_UserHeaderModel {

  public AutoValue_UserHeaderModel(
      String headertime,
      UserModel userModel) {
    super(headertime, userModel);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UserHeaderModel> {

    private final TypeAdapter<String> headertimeAdapter;
    private final TypeAdapter<UserModel> userModelAdapter;

    /**
     * Adapters are looked up here rather than on each call. The user adapter comes from the same
     * Gson, so any rules registered on that instance also apply to the nested user.
     */
    public GsonTypeAdapter(Gson gson) {
      this.headertimeAdapter = gson.getAdapter(String.class);
      this.userModelAdapter = gson.getAdapter(UserModel.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, UserHeaderModel object) throws IOException {
      // A null model is written as JSON null rather than an empty object, and read turns it back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("headertime");
      headertimeAdapter.write(jsonWriter, object.headertime());
      jsonWriter.name("userModel");
      userModelAdapter.write(jsonWriter, object.userModel());
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public UserHeaderModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String headertime = null;
      UserModel userModel = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, so its local keeps its default
        // of null. For example, {"headertime":null} yields a model with both values null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "headertime": {
            headertime = headertimeAdapter.read(jsonReader);
            break;
          }
          case "userModel": {
            userModel = userModelAdapter.read(jsonReader);
            break;
          }
          // An unknown key is skipped together with its whole value, nested objects included, so
          // extra fields do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A key missing from the JSON leaves null here as well. If a key appears twice, the last
      // value read wins.
      return new AutoValue_UserHeaderModel(
          headertime,
          userModel);
    }
  }
}
