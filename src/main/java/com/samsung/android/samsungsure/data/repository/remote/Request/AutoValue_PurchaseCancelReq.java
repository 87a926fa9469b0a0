/*
 * Serializes PurchaseCancelReq as a JSON object with string keys reason and reasonText, and parses
 * such objects back, through the nested Gson TypeAdapter. read() accepts any key order, extra keys
 * and explicit nulls. It returns a fresh instance unless the whole value is JSON null. write()
 * emits the keys in a fixed order.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PurchaseCancelReq extends $AutoValue_PurchaseCancelReq {

  public AutoValue_PurchaseCancelReq(
      String reason,
      String reasonText) {
    super(reason, reasonText);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PurchaseCancelReq> {

    private final TypeAdapter<String> reasonAdapter;
    private final TypeAdapter<String> reasonTextAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.reasonAdapter = gson.getAdapter(String.class);
      this.reasonTextAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public PurchaseCancelReq read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String reason = null;
      String reasonText = null;
      // The loop ends at the object's closing brace. Each pass must consume exactly one name and
      // one value, which is why both the null branch and the default branch advance the reader
      // before moving on.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "reason": {
            reason = reasonAdapter.read(jsonReader);
            break;
          }
          case "reasonText": {
            reasonText = reasonTextAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PurchaseCancelReq(
          reason,
          reasonText);
    }

    @Override
    public void write(JsonWriter jsonWriter, PurchaseCancelReq object) throws IOException {
      // Passing a null object writes a JSON null in place of the object, mirroring read(), which
      // returns null for that token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("reason");
      reasonAdapter.write(jsonWriter, object.reason());
      jsonWriter.name("reasonText");
      reasonTextAdapter.write(jsonWriter, object.reasonText());
      jsonWriter.endObject();
    }
  }

}
