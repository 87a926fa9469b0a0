/*
 * Serialises an Agreement, which holds a single url string, as a one-key JSON object and reads
 * that shape back with Gson's streaming API. The adapter's constructor fetches the String adapter
 * once, and write and read then delegate the url value to it.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Agreement extends $AutoValue_Agreement {

  public AutoValue_Agreement(
      final String url) {
    super(url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Agreement> {
    private final TypeAdapter<String> urlAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.urlAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Agreement object) throws IOException {
      // Null maps to a JSON null literal rather than {}, and read returns null for that literal.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("url");
      urlAdapter.write(jsonWriter, object.url());
      jsonWriter.endObject();
    }

    @Override
    public Agreement read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String urlValue = null;
      while(jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null url value and a missing url key both leave urlValue null; any other key is
        // skipped, so {"x":1} still yields an Agreement whose url is null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        }
        else {
          switch (_name) {
            case "url": {
              String url = urlAdapter.read(jsonReader);
              urlValue = url;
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
      return new AutoValue_Agreement(urlValue);
    }
  }

}
