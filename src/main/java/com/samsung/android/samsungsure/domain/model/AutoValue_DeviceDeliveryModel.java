/*
 * Reads and writes a DeviceDeliveryModel, a headerTime string, an int errCode and an errMsg
 * string, as a three-key JSON object using Gson's streaming API. The adapter's constructor fetches
 * String and Integer adapters from Gson; write emits headerTime, errCode, errMsg in that order,
 * and read fills locals from whichever keys are present before calling the constructor.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DeviceDeliveryModel extends $AutoValue_DeviceDeliveryModel {

  public AutoValue_DeviceDeliveryModel(
      final String headerTime,
      final int errCode,
      final String errMsg) {
    super(headerTime, errCode, errMsg);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DeviceDeliveryModel> {
    private final TypeAdapter<String> headerTimeAdapter;
    private final TypeAdapter<Integer> errCodeAdapter;
    private final TypeAdapter<String> errMsgAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.headerTimeAdapter = gson.getAdapter(String.class);
      // errCode goes through the Integer adapter, so writing boxes the int and reading unboxes the
      // parsed value.
      this.errCodeAdapter = gson.getAdapter(Integer.class);
      this.errMsgAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceDeliveryModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("headerTime");
      headerTimeAdapter.write(jsonWriter, object.headerTime());
      jsonWriter.name("errCode");
      errCodeAdapter.write(jsonWriter, object.errCode());
      jsonWriter.name("errMsg");
      errMsgAdapter.write(jsonWriter, object.errMsg());
      jsonWriter.endObject();
    }

    @Override
    public DeviceDeliveryModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String headerTimeValue = null;
      // errCode defaults to 0 when the key is absent or null, so input without errCode cannot be
      // told apart from input that sends 0.
      int errCodeValue = 0;
      String errMsgValue = null;
      while(jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        }
        else {
          switch (_name) {
            case "headerTime": {
              String headerTime = headerTimeAdapter.read(jsonReader);
              headerTimeValue = headerTime;
              break;
            }
            case "errCode": {
              // Unboxing never meets a null here because explicit nulls were consumed above; a
              // non-integer value such as "abc" makes the Integer adapter throw and ends the read.
              int errCode = errCodeAdapter.read(jsonReader);
              errCodeValue = errCode;
              break;
            }
            case "errMsg": {
              String errMsg = errMsgAdapter.read(jsonReader);
              errMsgValue = errMsg;
              break;
            }
            default: {
              // Keys outside these three are discarded, value and all.
              jsonReader.skipValue();
              break;
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_DeviceDeliveryModel(headerTimeValue, errCodeValue, errMsgValue);
    }
  }

}
