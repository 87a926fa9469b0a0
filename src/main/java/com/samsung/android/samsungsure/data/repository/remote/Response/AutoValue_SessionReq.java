/*
 * Maps SessionReq values, made of the four strings username, password, clientId and grantType, to
 * a flat JSON object and back. Each field gets its own String delegate from the Gson instance once
 * in the constructor, and every write and read reuses them. Writing names the four keys in the
 * same order each time, while reading accepts them in any order, skips extra keys and leaves any
 * absent or null key as a null field.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SessionReq extends $AutoValue_SessionReq {

  public AutoValue_SessionReq(
      String username,
      String password,
      String clientId,
      String grantType) {
    super(username, password, clientId, grantType);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SessionReq> {

    private final TypeAdapter<String> usernameAdapter;
    private final TypeAdapter<String> passwordAdapter;
    private final TypeAdapter<String> clientIdAdapter;
    private final TypeAdapter<String> grantTypeAdapter;

    /**
     * Gson's string adapter reads a JSON number or boolean as its text, so a clientId sent as 42
     * becomes the string "42".
     */
    public GsonTypeAdapter(Gson gson) {
      this.usernameAdapter = gson.getAdapter(String.class);
      this.passwordAdapter = gson.getAdapter(String.class);
      this.clientIdAdapter = gson.getAdapter(String.class);
      this.grantTypeAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, SessionReq object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("username");
      usernameAdapter.write(jsonWriter, object.username());
      jsonWriter.name("password");
      passwordAdapter.write(jsonWriter, object.password());
      jsonWriter.name("clientId");
      clientIdAdapter.write(jsonWriter, object.clientId());
      jsonWriter.name("grantType");
      grantTypeAdapter.write(jsonWriter, object.grantType());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public SessionReq read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null instead of a SessionReq whose fields are all null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String gsonTempUsername = null;
      String gsonTempPassword = null;
      String gsonTempClientId = null;
      String gsonTempGrantType = null;
      jsonReader.beginObject();
      // Each pass must consume exactly one name and its value; otherwise the reader would fall out
      // of step and the next nextName call would fail.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "username":
          {
            String username = usernameAdapter.read(jsonReader);
            gsonTempUsername = username;
            continue;
          }
          case "password":
          {
            String password = passwordAdapter.read(jsonReader);
            gsonTempPassword = password;
            continue;
          }
          case "clientId":
          {
            String clientId = clientIdAdapter.read(jsonReader);
            gsonTempClientId = clientId;
            continue;
          }
          case "grantType":
          {
            String grantType = grantTypeAdapter.read(jsonReader);
            gsonTempGrantType = grantType;
            continue;
          }
          // Skipping consumes the unrecognised value so the loop can move on to the next name.
          default:
          {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Absent or null keys reach the constructor as null; the argument order must match the
      // parameter order, since all four are Strings and a swap would still compile.
      return new AutoValue_SessionReq(
          gsonTempUsername,
          gsonTempPassword,
          gsonTempClientId,
          gsonTempGrantType);
    }
  }
}
