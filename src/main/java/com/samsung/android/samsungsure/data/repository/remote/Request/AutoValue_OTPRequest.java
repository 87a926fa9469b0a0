/*
 * Maps OTPRequest to and from a JSON object holding a single string under otpValue, using the
 * nested Gson TypeAdapter and forwarding the value to the superclass constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_OTPRequest extends $AutoValue_OTPRequest {

  public AutoValue_OTPRequest(
      String otpValue) {
    super(otpValue);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<OTPRequest> {

    private final TypeAdapter<String> otpValueAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.otpValueAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public OTPRequest read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null OTPRequest rather than an instance with a null
      // otpValue. The token must still be consumed with nextNull() so the reader advances past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String otpValue = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Example: {"otpValue":"1234","x":[1,2]} sets otpValue to "1234", and skipValue() discards
        // the whole array under x, leaving the reader at the closing brace for endObject().
        switch (_name) {
          case "otpValue": {
            otpValue = otpValueAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_OTPRequest(
          otpValue);
    }

    @Override
    public void write(JsonWriter jsonWriter, OTPRequest object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("otpValue");
      otpValueAdapter.write(jsonWriter, object.otpValue());
      jsonWriter.endObject();
    }
  }

}
