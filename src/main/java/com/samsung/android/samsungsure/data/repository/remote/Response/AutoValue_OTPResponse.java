/*
 * Converts an OTPResponse, consisting only of an int errCode and a string errMessage, to and from
 * a two-key JSON object through its nested Gson TypeAdapter, which obtains both delegates from
 * Gson once at construction.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_OTPResponse extends $AutoValue_OTPResponse {
  public AutoValue_OTPResponse(int errCode, String errMessage) {
    super(errCode, errMessage);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<OTPResponse> {
    private final TypeAdapter<Integer> errCodeAdapter;
    private final TypeAdapter<String> errMessageAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.errCodeAdapter = gson.getAdapter(Integer.class);
      this.errMessageAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, OTPResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("errCode");
      errCodeAdapter.write(jsonWriter, object.errCode());
      jsonWriter.name("errMessage");
      errMessageAdapter.write(jsonWriter, object.errMessage());
      jsonWriter.endObject();
    }

    @Override
    public OTPResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // For example {"errMessage":"bad"} yields errCode 0 with that message, and an empty object
      // yields 0 and null.
      int errCode = 0;
      String errMessage = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls keeps the Integer delegate from producing a null that would fail on
        // unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "errCode": {
            errCode = errCodeAdapter.read(jsonReader);
            break;
          }
          case "errMessage": {
            errMessage = errMessageAdapter.read(jsonReader);
            break;
          }
          // Any other key is consumed by skipValue so the loop can go on to read the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_OTPResponse(
          errCode,
          errMessage);
    }
  }
}
