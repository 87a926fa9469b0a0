/*
 * Converts an error code and its description to and from JSON under the keys error and
 * error_description. GsonTypeAdapter gets an Integer and a String delegate from a Gson instance.
 * write emits both keys in order, and read accepts them in any order, ignores unknown keys, and
 * builds the value. A JSON null maps to a null OAuthError in both directions.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_OAuthError extends $AutoValue_OAuthError {

  public AutoValue_OAuthError(int error, String error_description) {
    super(error, error_description);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<OAuthError> {

    private final TypeAdapter<Integer> errorAdapter;
    private final TypeAdapter<String> error_descriptionAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.errorAdapter = gson.getAdapter(Integer.class);
      this.error_descriptionAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, OAuthError object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("error");
      errorAdapter.write(jsonWriter, object.error());
      jsonWriter.name("error_description");
      error_descriptionAdapter.write(jsonWriter, object.error_description());
      jsonWriter.endObject();
    }

    @Override
    public OAuthError read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // error is a primitive int read through the Integer delegate. When the key is missing or
      // null it stays 0; a later duplicate key overwrites an earlier one.
      int error = 0;
      String error_description = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Filtering nulls here keeps the unboxing at the error case from meeting a null Integer.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "error": {
            error = errorAdapter.read(jsonReader);
            break;
          }
          case "error_description": {
            error_description = error_descriptionAdapter.read(jsonReader);
            break;
          }
          default: {
            // Skips the value of any key other than the two above, whatever its shape, so further
            // members still parse.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_OAuthError(error, error_description);
    }
  }
}
