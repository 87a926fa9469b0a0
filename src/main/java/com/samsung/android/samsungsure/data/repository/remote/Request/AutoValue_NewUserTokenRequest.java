/*
 * Reads and writes NewUserTokenRequest as a flat JSON object of three strings through the nested
 * Gson TypeAdapter. The outer class only passes username, password and grantType to its superclass
 * constructor. The grantType property travels under the snake_case key grant_type in both
 * directions, while the other two keys match their property names. read() walks the object once
 * and fills locals that start as null. It builds the instance only after endObject(), so a missing
 * field yields null rather than an error.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_NewUserTokenRequest extends $AutoValue_NewUserTokenRequest {

  public AutoValue_NewUserTokenRequest(
      String username,
      String password,
      String grantType) {
    super(username, password, grantType);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<NewUserTokenRequest> {

    private final TypeAdapter<String> usernameAdapter;
    private final TypeAdapter<String> passwordAdapter;
    private final TypeAdapter<String> grantTypeAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.usernameAdapter = gson.getAdapter(String.class);
      this.passwordAdapter = gson.getAdapter(String.class);
      this.grantTypeAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public NewUserTokenRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String username = null;
      String password = null;
      String grantType = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "username": {
            username = usernameAdapter.read(jsonReader);
            break;
          }
          case "password": {
            password = passwordAdapter.read(jsonReader);
            break;
          }
          // The JSON key differs from the Java name here. Changing this string or the one in
          // write() without the other would stop the value from round-tripping.
          case "grant_type": {
            grantType = grantTypeAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_NewUserTokenRequest(
          username,
          password,
          grantType);
    }

    @Override
    public void write(JsonWriter jsonWriter, NewUserTokenRequest object) throws IOException {
      // A null request becomes a JSON null. A non-null one is written in the fixed order username,
      // password, grant_type. A null property still goes through the String adapter, and whether
      // it appears in the output depends on the writer's serializeNulls setting.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("username");
      usernameAdapter.write(jsonWriter, object.username());
      jsonWriter.name("password");
      passwordAdapter.write(jsonWriter, object.password());
      jsonWriter.name("grant_type");
      grantTypeAdapter.write(jsonWriter, object.grantType());
      jsonWriter.endObject();
    }
  }

}
