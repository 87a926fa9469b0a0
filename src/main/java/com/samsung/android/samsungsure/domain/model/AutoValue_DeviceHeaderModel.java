/*
 * Maps a DeviceHeaderModel, a headertime string plus a nested LoanModel stored under the key
 * deviceResponse, to and from JSON. The LoanModel part is delegated to whatever adapter the
 * supplied Gson gives for LoanModel, so only the two outer keys are defined here.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DeviceHeaderModel extends $AutoValue_DeviceHeaderModel {

  public AutoValue_DeviceHeaderModel(
      final String headertime,
      final LoanModel deviceResponse) {
    super(headertime, deviceResponse);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DeviceHeaderModel> {
    private final TypeAdapter<String> headertimeAdapter;
    private final TypeAdapter<LoanModel> deviceResponseAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.headertimeAdapter = gson.getAdapter(String.class);
      // The accessor, constructor parameter and JSON key are all named deviceResponse although the
      // value type is LoanModel; write and read must use the same key, deviceResponse, for written
      // output to be read back.
      this.deviceResponseAdapter = gson.getAdapter(LoanModel.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceHeaderModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("headertime");
      headertimeAdapter.write(jsonWriter, object.headertime());
      jsonWriter.name("deviceResponse");
      deviceResponseAdapter.write(jsonWriter, object.deviceResponse());
      jsonWriter.endObject();
    }

    @Override
    public DeviceHeaderModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String headertimeValue = null;
      LoanModel deviceResponseValue = null;
      while(jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null for either key leaves that field null, just as if the key were missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        }
        else {
          switch (_name) {
            case "headertime": {
              String headertime = headertimeAdapter.read(jsonReader);
              headertimeValue = headertime;
              break;
            }
            case "deviceResponse": {
              // The nested adapter consumes the full LoanModel value, so the loop resumes at the
              // next outer key.
              LoanModel deviceResponse = deviceResponseAdapter.read(jsonReader);
              deviceResponseValue = deviceResponse;
              break;
            }
            default: {
              jsonReader.skipValue();
              break;
            }
          }
        }
      }
      jsonReader.endObject();
      // Input such as {"headertime":"t"} yields a model with headertime "t" and a null
      // deviceResponse.
      return new AutoValue_DeviceHeaderModel(headertimeValue, deviceResponseValue);
    }
  }

}
