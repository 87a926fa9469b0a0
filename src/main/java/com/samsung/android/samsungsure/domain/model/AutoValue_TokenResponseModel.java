package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * An access token and the user it belongs to..
 */
final class AutoValue_TokenResponseModel extends $AutoValue_TokenResponseModel {

  public AutoValue_TokenResponseModel(String token, String userId) {
    super(token, userId);
  }

  /**
   * Reads and writes the JSON object whose keys are the property names; a null or missing key
   * leaves its property null, or 0 for a number, and unknown keys are skipped.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<TokenResponseModel> {

    private final TypeAdapter<String> tokenAdapter;
    private final TypeAdapter<String> userIdAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.tokenAdapter = gson.getAdapter(String.class);
      this.userIdAdapter = gson.getAdapter(String.class);
    }

    /**
     * Writes token and then userId. A null model becomes JSON null.
     */
    @Override
    public void write(JsonWriter jsonWriter, TokenResponseModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("token");
      tokenAdapter.write(jsonWriter, object.token());
      jsonWriter.name("userId");
      userIdAdapter.write(jsonWriter, object.userId());
      jsonWriter.endObject();
    }

    @Override
    public TokenResponseModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String token = null;
      String userId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and counts the same as a missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key repeats, the last value wins.
        switch (_name) {
          case "token": {
            token = tokenAdapter.read(jsonReader);
            break;
          }
          case "userId": {
            userId = userIdAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Both keys must be present and non-null. Token is checked first, so a missing token fails
      // with "Null token" and otherwise a missing userId fails with "Null userId".
      return new AutoValue_TokenResponseModel(token, userId);
    }
  }
}
