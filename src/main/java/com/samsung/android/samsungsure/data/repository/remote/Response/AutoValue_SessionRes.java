/*
 * Reads and writes a SessionRes, which holds one token string, as a JSON object with a single key
 * named token. Other keys in the input are skipped, and a missing or null token gives a value
 * whose token is null; a top-level JSON null reads back as null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SessionRes extends $AutoValue_SessionRes {

  public AutoValue_SessionRes(
      String token) {
    super(token);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SessionRes> {

    private final TypeAdapter<String> tokenAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.tokenAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, SessionRes object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("token");
      // A null token goes to the string delegate, which writes JSON null for it.
      tokenAdapter.write(jsonWriter, object.token());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public SessionRes read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String gsonTempToken = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null token value is consumed here and ignored, so gsonTempToken stays null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "token":
          {
            String token = tokenAdapter.read(jsonReader);
            gsonTempToken = token;
            continue;
          }
          default:
          {
            // Skipping consumes the unknown value so the following name can be read.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SessionRes(
          gsonTempToken);
    }
  }
}
