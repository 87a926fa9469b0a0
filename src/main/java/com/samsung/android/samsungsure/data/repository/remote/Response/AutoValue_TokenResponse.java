/*
 * Translates TokenResponse values, an access token and a user id, between Java and a JSON object
 * with the keys accessToken and userId. Both fields use a String adapter obtained once from the
 * Gson instance in the constructor. Read collects each field in a local variable as its key
 * appears and builds the value only after the closing brace, so key order in the input does not
 * matter.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TokenResponse extends $AutoValue_TokenResponse {

  public AutoValue_TokenResponse(
      String accessToken,
      String userId) {
    super(accessToken, userId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TokenResponse> {

    private final TypeAdapter<String> accessTokenAdapter;
    private final TypeAdapter<String> userIdAdapter;

    public GsonTypeAdapter(Gson gson) {
      // A numeric userId such as 17 is read by the string adapter as the text "17".
      this.accessTokenAdapter = gson.getAdapter(String.class);
      this.userIdAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, TokenResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accessToken");
      accessTokenAdapter.write(jsonWriter, object.accessToken());
      jsonWriter.name("userId");
      userIdAdapter.write(jsonWriter, object.userId());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public TokenResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String gsonTempAccessToken = null;
      String gsonTempUserId = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed before the switch, so the string adapters never see JSON null
        // and the field simply stays unset.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "accessToken":
          {
            String accessToken = accessTokenAdapter.read(jsonReader);
            gsonTempAccessToken = accessToken;
            continue;
          }
          case "userId":
          {
            String userId = userIdAdapter.read(jsonReader);
            gsonTempUserId = userId;
            continue;
          }
          default:
          {
            // Unknown keys are skipped whole, including any nested structure.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Input {"userId":"u1","accessToken":"t"} still yields accessToken t and userId u1, because
      // the key name alone selects the holder.
      return new AutoValue_TokenResponse(
          gsonTempAccessToken,
          gsonTempUserId);
    }
  }
}
