/*
 * Converts a two-property result, a boolean flag and a remarks string, between JSON and
 * AutoValue_FirmwareCheckResponse with Gson. GsonTypeAdapter looks up its Boolean and String
 * delegates once. Its write method emits both properties as one JSON object, and its read method
 * collects them and passes them to the constructor, which forwards them to
 * $AutoValue_FirmwareCheckResponse.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FirmwareCheckResponse extends $AutoValue_FirmwareCheckResponse {

  public AutoValue_FirmwareCheckResponse(
      boolean firmwareUpdateRequired,
      String remarks) {
    super(firmwareUpdateRequired, remarks);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<FirmwareCheckResponse> {
    private final TypeAdapter<Boolean> firmwareUpdateRequiredAdapter;
    private final TypeAdapter<String> remarksAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.firmwareUpdateRequiredAdapter = gson.getAdapter(Boolean.class);
      this.remarksAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, FirmwareCheckResponse object) throws IOException {
      // Null is written as JSON null, and read turns JSON null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("firmwareUpdateRequired");
      firmwareUpdateRequiredAdapter.write(jsonWriter, object.firmwareUpdateRequired());
      jsonWriter.name("remarks");
      remarksAdapter.write(jsonWriter, object.remarks());
      jsonWriter.endObject();
    }

    @Override
    public FirmwareCheckResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The flag defaults to false, so input that lacks firmwareUpdateRequired or gives it as null
      // reads the same as an explicit false; {"remarks":"x"} yields false and "x".
      boolean firmwareUpdateRequired = false;
      String remarks = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "firmwareUpdateRequired": {
            // Unboxing is reached only for non-null JSON values, since nulls are consumed and
            // skipped just above.
            firmwareUpdateRequired = firmwareUpdateRequiredAdapter.read(jsonReader);
            break;
          }
          case "remarks": {
            remarks = remarksAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown members are skipped whole, so extra members in the input do not stop the two
            // known ones from being read.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FirmwareCheckResponse(
          firmwareUpdateRequired,
          remarks);
    }
  }

}
