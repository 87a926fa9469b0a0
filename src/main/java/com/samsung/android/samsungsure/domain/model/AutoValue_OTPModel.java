/*
 * Converts an OTP response made of headertime, errCode and errMsg to and from JSON.
 * GsonTypeAdapter takes its three delegates from a Gson instance when constructed. write emits the
 * keys in a fixed order, and read gathers them in any order and then calls the constructor. A JSON
 * null maps to a null OTPModel in both directions.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_OTPModel extends $AutoValue_OTPModel {

  public AutoValue_OTPModel(String headertime, int errCode, String errMsg) {
    super(headertime, errCode, errMsg);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<OTPModel> {

    private final TypeAdapter<String> headertimeAdapter;
    private final TypeAdapter<Integer> errCodeAdapter;
    private final TypeAdapter<String> errMsgAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.headertimeAdapter = gson.getAdapter(String.class);
      this.errCodeAdapter = gson.getAdapter(Integer.class);
      this.errMsgAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, OTPModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("headertime");
      headertimeAdapter.write(jsonWriter, object.headertime());
      jsonWriter.name("errCode");
      // The int accessor is boxed for the Integer delegate, so errCode is always written as a
      // number, never null.
      errCodeAdapter.write(jsonWriter, object.errCode());
      jsonWriter.name("errMsg");
      errMsgAdapter.write(jsonWriter, object.errMsg());
      jsonWriter.endObject();
    }

    @Override
    public OTPModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String headertime = null;
      // Defaults to 0 when the key is missing or its value is null, because the null check below
      // skips null values before this can be assigned.
      int errCode = 0;
      String errMsg = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null here keeps the reader in step and prevents the Integer result from
        // being unboxed when it is null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "headertime": {
            headertime = headertimeAdapter.read(jsonReader);
            break;
          }
          case "errCode": {
            errCode = errCodeAdapter.read(jsonReader);
            break;
          }
          case "errMsg": {
            errMsg = errMsgAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown members are skipped in full, so extra keys from the server do not break
            // parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_OTPModel(headertime, errCode, errMsg);
    }
  }
}
