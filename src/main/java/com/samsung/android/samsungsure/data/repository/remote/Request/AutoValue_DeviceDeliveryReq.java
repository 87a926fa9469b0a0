/*
 * Converts a request carrying a model string and a serial string to and from a two-key JSON
 * object; the nested adapter's write and read share the keys model and serial. A null request maps
 * to JSON null and back.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DeviceDeliveryReq extends $AutoValue_DeviceDeliveryReq {
  public AutoValue_DeviceDeliveryReq(
      String model,
      String serial) {
    super(model, serial);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DeviceDeliveryReq> {
    private final TypeAdapter<String> modelAdapter;
    private final TypeAdapter<String> serialAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.modelAdapter = gson.getAdapter(String.class);
      this.serialAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceDeliveryReq object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("model");
      modelAdapter.write(jsonWriter, object.model());
      jsonWriter.name("serial");
      serialAdapter.write(jsonWriter, object.serial());
      jsonWriter.endObject();
    }

    @Override
    public DeviceDeliveryReq read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String model = null;
      String serial = null;
      // Runs until the closing brace; keys may come in any order and a missing one leaves its
      // local null, so {"model":"A"} yields serial null.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "model": {
            model = modelAdapter.read(jsonReader);
            break;
          }
          case "serial": {
            // The String adapter also takes a JSON number and returns its text, so "serial":12345
            // reads as "12345".
            serial = serialAdapter.read(jsonReader);
            break;
          }
          default: {
            // Values under any other key are skipped whole.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_DeviceDeliveryReq(model, serial);
    }
  }
}
