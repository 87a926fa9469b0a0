/*
 * Turns a NewUserLoan into JSON with the keys xId, deviceId and loanId, and builds one back from
 * such an object. The two ids are longs, read and written through Gson's Long delegate, while xId
 * uses the String delegate. The adapter keeps these delegates from construction onward.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_NewUserLoan extends $AutoValue_NewUserLoan {
  public AutoValue_NewUserLoan(String xId, long deviceId, long loanId) {
    super(xId, deviceId, loanId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<NewUserLoan> {
    private final TypeAdapter<String> xIdAdapter;
    private final TypeAdapter<Long> deviceIdAdapter;
    private final TypeAdapter<Long> loanIdAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.xIdAdapter = gson.getAdapter(String.class);
      this.deviceIdAdapter = gson.getAdapter(Long.class);
      this.loanIdAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, NewUserLoan object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("xId");
      xIdAdapter.write(jsonWriter, object.xId());
      jsonWriter.name("deviceId");
      deviceIdAdapter.write(jsonWriter, object.deviceId());
      jsonWriter.name("loanId");
      loanIdAdapter.write(jsonWriter, object.loanId());
      jsonWriter.endObject();
    }

    @Override
    public NewUserLoan read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String xId = null;
      // A missing or null deviceId or loanId leaves 0, and a missing xId leaves null, before the
      // constructor receives them.
      long deviceId = 0;
      long loanId = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null and moving on avoids unboxing a null Long into the primitive locals.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "xId": {
            xId = xIdAdapter.read(jsonReader);
            break;
          }
          case "deviceId": {
            deviceId = deviceIdAdapter.read(jsonReader);
            break;
          }
          case "loanId": {
            loanId = loanIdAdapter.read(jsonReader);
            break;
          }
          // Unknown keys, such as extra server fields, are skipped along with any nested value
          // they carry.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_NewUserLoan(
          xId,
          deviceId,
          loanId);
    }
  }
}
