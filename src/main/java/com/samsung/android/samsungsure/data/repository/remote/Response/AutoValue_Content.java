/*
 * Maps Content to a JSON object with four string members: name, data, contentType and url. The
 * constructor obtains Gson's String adapter for each member once. Write emits the members in that
 * fixed order, and read loops over whatever members the object holds, keeps the four it knows and
 * passes them to the four-argument constructor. Every member is optional on read, and any
 * combination may come back null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Content extends $AutoValue_Content {

  public AutoValue_Content(String name, String data, String contentType, String url) {
    super(name, data, contentType, url);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Content> {

    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> dataAdapter;
    private final TypeAdapter<String> contentTypeAdapter;
    private final TypeAdapter<String> urlAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.nameAdapter = gson.getAdapter(String.class);
      this.dataAdapter = gson.getAdapter(String.class);
      this.contentTypeAdapter = gson.getAdapter(String.class);
      this.urlAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Content object) throws IOException {
      // A null Content is written as a JSON null rather than an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.name());
      jsonWriter.name("data");
      dataAdapter.write(jsonWriter, object.data());
      jsonWriter.name("contentType");
      contentTypeAdapter.write(jsonWriter, object.contentType());
      jsonWriter.name("url");
      urlAdapter.write(jsonWriter, object.url());
      jsonWriter.endObject();
    }

    @Override
    public Content read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String name = null;
      String data = null;
      String contentType = null;
      String url = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed with nextNull so the reader advances past them; otherwise the
        // next nextName call would find a value where it expects a name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "name": {
            name = nameAdapter.read(jsonReader);
            break;
          }
          case "data": {
            data = dataAdapter.read(jsonReader);
            break;
          }
          case "contentType": {
            contentType = contentTypeAdapter.read(jsonReader);
            break;
          }
          case "url": {
            url = urlAdapter.read(jsonReader);
            break;
          }
          // No break is needed after skipValue because default is the last case.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Content(name, data, contentType, url);
    }
  }
}
