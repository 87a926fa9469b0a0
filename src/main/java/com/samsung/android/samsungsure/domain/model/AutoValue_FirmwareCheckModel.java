/*
 * Converts a FirmwareCheckModel, which holds one boolean flag, to and from a JSON object through
 * Gson's streaming reader and writer. The nested adapter writes the flag under the key
 * firmwareUpdateRequired and reads it back into a new AutoValue_FirmwareCheckModel, which passes
 * the value to its superclass.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_FirmwareCheckModel extends $AutoValue_FirmwareCheckModel {
  public AutoValue_FirmwareCheckModel(
      final boolean firmwareUpdateRequired) {
    super(firmwareUpdateRequired);
  }
  public final static class GsonTypeAdapter extends TypeAdapter<FirmwareCheckModel> {
    private final TypeAdapter<Boolean> firmwareUpdateRequiredAdapter;
    public GsonTypeAdapter(final Gson gson) {
      // The Boolean adapter is looked up once here and reused by every write and read call.
      this.firmwareUpdateRequiredAdapter = gson.getAdapter(Boolean.class);
    }

    @Override
    public void write(final JsonWriter jsonWriter, final FirmwareCheckModel object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("firmwareUpdateRequired");
      firmwareUpdateRequiredAdapter.write(jsonWriter, object.firmwareUpdateRequired());
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public FirmwareCheckModel read(final JsonReader jsonReader) throws IOException {
      JsonToken token = jsonReader.peek();
      if (token == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // The flag stays false when the key is absent or its value is JSON null, so {} and
      // {"firmwareUpdateRequired": null} both read as false.
      boolean firmwareUpdateRequired = false;

      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "firmwareUpdateRequired": {
            firmwareUpdateRequired = this.firmwareUpdateRequiredAdapter.read(jsonReader);
            break;
          }
          default: {
            // An unknown key has its whole value consumed, nested objects included, so the loop
            // stays aligned on the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_FirmwareCheckModel(firmwareUpdateRequired);
    }
  }

}
