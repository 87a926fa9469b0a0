/*
 * Converts a request of four strings to and from a JSON object keyed content, dataType, startDate
 * and endDate. The nested adapter's write emits each accessor's value under its key in a fixed
 * order. Its read gathers keys in any order into locals and builds one new instance at the end, so
 * whatever write produces reads back into the same fields.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CaptureDataReq extends $AutoValue_CaptureDataReq {
  public AutoValue_CaptureDataReq(
      String content,
      String dataType,
      String startDate,
      String endDate) {
    super(content, dataType, startDate, endDate);
  }

  /**
   * Keeps one String adapter per field, fetched from the Gson instance once at construction and
   * reused by each write and read.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<CaptureDataReq> {
    private final TypeAdapter<String> contentAdapter;
    private final TypeAdapter<String> dataTypeAdapter;
    private final TypeAdapter<String> startDateAdapter;
    private final TypeAdapter<String> endDateAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.contentAdapter = gson.getAdapter(String.class);
      this.dataTypeAdapter = gson.getAdapter(String.class);
      this.startDateAdapter = gson.getAdapter(String.class);
      this.endDateAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, CaptureDataReq object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("content");
      // A null value goes out as JSON null; whether its key then appears depends on the writer's
      // serializeNulls setting.
      contentAdapter.write(jsonWriter, object.content());
      jsonWriter.name("dataType");
      dataTypeAdapter.write(jsonWriter, object.dataType());
      jsonWriter.name("startDate");
      startDateAdapter.write(jsonWriter, object.startDate());
      jsonWriter.name("endDate");
      endDateAdapter.write(jsonWriter, object.endDate());
      jsonWriter.endObject();
    }

    @Override
    public CaptureDataReq read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String content = null;
      String dataType = null;
      String startDate = null;
      String endDate = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Checked after nextName so a null value is consumed and its local stays null;
        // {"content":null} therefore gives content null, the same as leaving the key out.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "content": {
            content = contentAdapter.read(jsonReader);
            break;
          }
          case "dataType": {
            dataType = dataTypeAdapter.read(jsonReader);
            break;
          }
          case "startDate": {
            startDate = startDateAdapter.read(jsonReader);
            break;
          }
          case "endDate": {
            endDate = endDateAdapter.read(jsonReader);
            break;
          }
          // An unknown key has its whole value skipped, nested arrays or objects included, so
          // extra fields do not stop the parse.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CaptureDataReq(content, dataType, startDate, endDate);
    }
  }
}
