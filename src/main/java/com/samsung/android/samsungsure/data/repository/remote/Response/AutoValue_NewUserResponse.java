/*
 * Reads and writes a NewUserResponse as a JSON object with the snake_case keys access_token,
 * token_type, expires_in and scope, matching the accessor names. The GsonTypeAdapter fetches a
 * String delegate for the three text fields and an Integer delegate for expires_in when
 * constructed. write emits the keys in that fixed order. read accepts them in any order before
 * calling the constructor, which passes them up to the parent class.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_NewUserResponse extends $AutoValue_NewUserResponse {
  public AutoValue_NewUserResponse(String access_token, String token_type, int expires_in, String scope) {
    super(access_token, token_type, expires_in, scope);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<NewUserResponse> {
    private final TypeAdapter<String> access_tokenAdapter;
    private final TypeAdapter<String> token_typeAdapter;
    private final TypeAdapter<Integer> expires_inAdapter;
    private final TypeAdapter<String> scopeAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.access_tokenAdapter = gson.getAdapter(String.class);
      this.token_typeAdapter = gson.getAdapter(String.class);
      this.expires_inAdapter = gson.getAdapter(Integer.class);
      this.scopeAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, NewUserResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("access_token");
      access_tokenAdapter.write(jsonWriter, object.access_token());
      jsonWriter.name("token_type");
      token_typeAdapter.write(jsonWriter, object.token_type());
      jsonWriter.name("expires_in");
      expires_inAdapter.write(jsonWriter, object.expires_in());
      jsonWriter.name("scope");
      scopeAdapter.write(jsonWriter, object.scope());
      jsonWriter.endObject();
    }

    @Override
    public NewUserResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String access_token = null;
      String token_type = null;
      // expires_in falls back to 0 when the key is absent or null, the same result as a payload
      // that sends 0.
      int expires_in = 0;
      String scope = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are consumed here so the Integer delegate never hands null to the int
        // local.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "access_token": {
            access_token = access_tokenAdapter.read(jsonReader);
            break;
          }
          case "token_type": {
            token_type = token_typeAdapter.read(jsonReader);
            break;
          }
          case "expires_in": {
            expires_in = expires_inAdapter.read(jsonReader);
            break;
          }
          case "scope": {
            scope = scopeAdapter.read(jsonReader);
            break;
          }
          // Keys outside the four known names are skipped, including any nested content.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_NewUserResponse(
          access_token,
          token_type,
          expires_in,
          scope);
    }
  }
}
