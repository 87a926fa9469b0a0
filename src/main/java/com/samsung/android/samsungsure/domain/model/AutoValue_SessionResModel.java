package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * The token of a purchase session..
 */
final class AutoValue_SessionResModel extends $AutoValue_SessionResModel {

  public AutoValue_SessionResModel(String token) {
    super(token);
  }

  /**
   * Reads and writes the JSON object whose keys are the property names; a null or missing key
   * leaves its property null, or 0 for a number, and unknown keys are skipped.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SessionResModel> {

    private final TypeAdapter<String> tokenAdapter;

    /**
     * The String adapter is fetched once, not on every call.
     */
    public GsonTypeAdapter(Gson gson) {
      this.tokenAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, SessionResModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("token");
      tokenAdapter.write(jsonWriter, object.token());
      jsonWriter.endObject();
    }

    @Override
    public SessionResModel read(JsonReader jsonReader) throws IOException {
      // A JSON null instead of an object gives a null model.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String token = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null token is consumed and treated as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "token": {
            token = tokenAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Without a non-null "token" key the constructor throws NullPointerException, so reading {}
      // fails rather than giving a model with no token.
      return new AutoValue_SessionResModel(token);
    }
  }
}
