/*
 * Handles PurchaseCommitReq, a type with no properties, whose JSON form is the empty object {}.
 * The nested Gson TypeAdapter holds no field adapters, so its constructor ignores the Gson
 * instance it receives.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PurchaseCommitReq extends $AutoValue_PurchaseCommitReq {

  public AutoValue_PurchaseCommitReq() {
    super();
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PurchaseCommitReq> {


    public GsonTypeAdapter(Gson gson) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public PurchaseCommitReq read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // Every key in the incoming object is discarded, either as a null or through skipValue(). So
      // {"a":1,"b":null} reads the same as {} and yields a new empty instance.
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PurchaseCommitReq(
          );
    }

    @Override
    public void write(JsonWriter jsonWriter, PurchaseCommitReq object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // A non-null object is always written as {}.
      jsonWriter.beginObject();
      jsonWriter.endObject();
    }
  }

}
