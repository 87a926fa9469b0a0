/*
 * Serializes and parses MobileNoUpdateRes, a three-field object made of did, url and status, where
 * did and status are ints and url is a string. The GsonTypeAdapter pulls two Integer delegates and
 * one String delegate from Gson when it is built, and reuses them for every write and read.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MobileNoUpdateRes extends $AutoValue_MobileNoUpdateRes {
  public AutoValue_MobileNoUpdateRes(int did, String url, int status) {
    super(did, url, status);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MobileNoUpdateRes> {
    private final TypeAdapter<Integer> didAdapter;
    private final TypeAdapter<String> urlAdapter;
    private final TypeAdapter<Integer> statusAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.didAdapter = gson.getAdapter(Integer.class);
      this.urlAdapter = gson.getAdapter(String.class);
      this.statusAdapter = gson.getAdapter(Integer.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, MobileNoUpdateRes object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("did");
      didAdapter.write(jsonWriter, object.did());
      jsonWriter.name("url");
      urlAdapter.write(jsonWriter, object.url());
      jsonWriter.name("status");
      statusAdapter.write(jsonWriter, object.status());
      jsonWriter.endObject();
    }

    @Override
    public MobileNoUpdateRes read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Both ints default to 0 and url to null, so {"url":"x"} reads back as did 0, url "x",
      // status 0.
      int did = 0;
      String url = null;
      int status = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Nulls are consumed and ignored, so the int locals are never assigned from a null
        // Integer, which would throw on unboxing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "did": {
            did = didAdapter.read(jsonReader);
            break;
          }
          case "url": {
            url = urlAdapter.read(jsonReader);
            break;
          }
          case "status": {
            status = statusAdapter.read(jsonReader);
            break;
          }
          // Any other key is skipped together with its value, so extra fields in the payload are
          // tolerated.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_MobileNoUpdateRes(
          did,
          url,
          status);
    }
  }
}
