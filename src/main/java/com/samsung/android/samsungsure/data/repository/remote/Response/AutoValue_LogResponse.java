/*
 * Converts a LogResponse between its Java form and a JSON object carrying status, url, errCode and
 * errMessage. GsonTypeAdapter resolves three String delegates and one Integer delegate from the
 * supplied Gson. It writes the four keys in that order. On reading, it gathers them into locals
 * before calling the constructor, which forwards them to the parent class.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_LogResponse extends $AutoValue_LogResponse {
  public AutoValue_LogResponse(String status, String url, int errCode, String errMessage) {
    super(status, url, errCode, errMessage);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LogResponse> {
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
    public void write(JsonWriter jsonWriter, LogResponse object) throws IOException {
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
    public LogResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String status = null;
      String url = null;
      // errCode starts at 0, so a payload that lacks the key or sends it as null cannot be told
      // apart from an explicit 0.
      int errCode = 0;
      String errMessage = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping explicit nulls here matters for errCode: the Integer delegate would return
        // null, and unboxing that into the int would throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "status": {
            status = statusAdapter.read(jsonReader);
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
          // Unrecognized keys are discarded with skipValue, which consumes a whole nested value
          // and keeps the reader aligned for the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LogResponse(
          status,
          url,
          errCode,
          errMessage);
    }
  }
}
