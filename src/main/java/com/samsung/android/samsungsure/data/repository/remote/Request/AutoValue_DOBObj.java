/*
 * Converts a value with two string fields, dob and dobStr, to and from a JSON object using those
 * key names. Write and read in the nested adapter use identical keys, so an object written here
 * reads back with the same two values. A null on either side maps to null on the other.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DOBObj extends $AutoValue_DOBObj {
  public AutoValue_DOBObj(
      String dob,
      String dobStr) {
    super(dob, dobStr);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DOBObj> {
    private final TypeAdapter<String> dobAdapter;
    private final TypeAdapter<String> dobStrAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.dobAdapter = gson.getAdapter(String.class);
      this.dobStrAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, DOBObj object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("dob");
      dobAdapter.write(jsonWriter, object.dob());
      jsonWriter.name("dobStr");
      dobStrAdapter.write(jsonWriter, object.dobStr());
      jsonWriter.endObject();
    }

    @Override
    public DOBObj read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null is consumed and returned as a null result rather than as an instance
      // with null fields.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String dob = null;
      String dobStr = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key appears twice, the later value overwrites the earlier one;
        // {"dob":"a","dob":"b"} yields dob "b".
        switch (_name) {
          case "dob": {
            dob = dobAdapter.read(jsonReader);
            break;
          }
          case "dobStr": {
            dobStr = dobStrAdapter.read(jsonReader);
            break;
          }
          // Any other key is skipped along with its whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_DOBObj(dob, dobStr);
    }
  }
}
