/*
 * Converts log entries made of status, url, errCode and errMessage to and from JSON.
 * GsonTypeAdapter resolves one delegate per property from the Gson it is given. write emits all
 * four keys in a fixed order, and read collects them in any order before calling the constructor.
 * A JSON null maps to a null LogModel in both directions.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogModel extends $AutoValue_LogModel {

  public AutoValue_LogModel(String status, String url, int errCode, String errMessage) {
    super(status, url, errCode, errMessage);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogModel> {

    private final TypeAdapter<String> statusAdapter;
    private final TypeAdapter<String> urlAdapter;
    private final TypeAdapter<Integer> errCodeAdapter;
    private final TypeAdapter<String> errMessageAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.statusAdapter = gson.getAdapter(String.class);
      this.urlAdapter = gson.getAdapter(String.class);
      this.errCodeAdapter = gson.getAdapter(Integer.class);
      this.errMessageAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, LogModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("status");
      statusAdapter.write(jsonWriter, object.status());
      jsonWriter.name("url");
      urlAdapter.write(jsonWriter, object.url());
      jsonWriter.name("errCode");
      errCodeAdapter.write(jsonWriter, object.errCode());
      jsonWriter.name("errMessage");
      errMessageAdapter.write(jsonWriter, object.errMessage());
      jsonWriter.endObject();
    }

    @Override
    public LogModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String status = null;
      String url = null;
      // A primitive with 0 as its default, so an absent or null errCode reads back as 0, which
      // looks the same as an explicit 0.
      int errCode = 0;
      String errMessage = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Nulls are consumed before dispatch, so the Integer read for errCode never unboxes a
        // null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "status": {
            status = statusAdapter.read(jsonReader);
            // break leaves only the switch; the loop then moves to the next member, which behaves
            // the same as continue would here.
            break;
          }
          case "url": {
            url = urlAdapter.read(jsonReader);
            break;
          }
          case "errCode": {
            errCode = errCodeAdapter.read(jsonReader);
            break;
          }
          case "errMessage": {
            errMessage = errMessageAdapter.read(jsonReader);
            break;
          }
          default: {
            // Discards the whole value of any unrecognised key, nested content included, so the
            // reader stays aligned on member names.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LogModel(status, url, errCode, errMessage);
    }
  }
}
