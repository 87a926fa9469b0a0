/*
 * Turns PurchaseSignReq into a one-key JSON object, {"otp": ...}, and back, using the nested Gson
 * TypeAdapter. The outer class just hands the otp string to its superclass constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PurchaseSignReq extends $AutoValue_PurchaseSignReq {

  public AutoValue_PurchaseSignReq(
      String otp) {
    super(otp);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PurchaseSignReq> {

    private final TypeAdapter<String> otpAdapter;

    /**
     * Only one String adapter is needed. It is fetched once from the supplied Gson, so repeated
     * reads and writes skip the lookup.
     */
    public GsonTypeAdapter(Gson gson) {
      this.otpAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public PurchaseSignReq read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String otp = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null-valued keys are consumed before the switch, so a JSON null under otp leaves otp
        // null without calling the String adapter. Other keys are skipped, and if otp repeats, the
        // last non-null value wins.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "otp": {
            otp = otpAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PurchaseSignReq(
          otp);
    }

    @Override
    public void write(JsonWriter jsonWriter, PurchaseSignReq object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("otp");
      otpAdapter.write(jsonWriter, object.otp());
      jsonWriter.endObject();
    }
  }

}
