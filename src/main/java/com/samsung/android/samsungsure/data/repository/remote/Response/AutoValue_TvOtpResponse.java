/*
 * Reads and writes a TvOtpResponse, which holds a single otp string, as a JSON object with one key
 * named otp. Unknown keys are skipped, a missing or null otp leaves the field null, and a
 * top-level JSON null reads back as null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TvOtpResponse extends $AutoValue_TvOtpResponse {

  public AutoValue_TvOtpResponse(
      String otp) {
    super(otp);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TvOtpResponse> {

    private final TypeAdapter<String> otpAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.otpAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, TvOtpResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("otp");
      // A null otp is passed to the string delegate, which writes JSON null.
      otpAdapter.write(jsonWriter, object.otp());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public TvOtpResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String gsonTempOtp = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and ignored, so gsonTempOtp stays null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "otp":
          {
            String otp = otpAdapter.read(jsonReader);
            gsonTempOtp = otp;
            continue;
          }
          default:
          {
            // Skipping consumes the unknown value so the loop stays in step with the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_TvOtpResponse(
          gsonTempOtp);
    }
  }
}
