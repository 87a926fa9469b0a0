/*
 * Converts an Agreement value to and from a JSON object with a single "url" member, using Gson's
 * streaming reader and writer. The adapter looks up the String adapter once from the supplied Gson
 * and reuses it. Write emits the url member, and read rebuilds a concrete instance through the
 * constructor, which hands the url to the superclass.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Agreement extends $AutoValue_Agreement {

  public AutoValue_Agreement(String url) {
    super(url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Agreement> {

    private final TypeAdapter<String> urlAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.urlAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Agreement object) throws IOException {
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
      // A JSON null in place of the whole object yields a null Agreement, not an instance with a
      // null url.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String url = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "url": {
            url = urlAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Agreement(url);
    }
  }
}
