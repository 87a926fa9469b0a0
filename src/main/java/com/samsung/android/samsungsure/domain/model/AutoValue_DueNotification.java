/*
 * Serialises a DueNotification, an int notificationId with a title string and a body string, to a
 * three-key JSON object and parses it back with Gson's streaming reader and writer. The nested
 * adapter holds one Integer and two String adapters taken from Gson in its constructor; write
 * emits notificationId, notificationTitle and notificationBody in that order, and read gathers
 * them in any order before building one instance.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DueNotification extends $AutoValue_DueNotification {

  public AutoValue_DueNotification(
      final int notificationId,
      final String notificationTitle,
      final String notificationBody) {
    super(notificationId, notificationTitle, notificationBody);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DueNotification> {
    private final TypeAdapter<Integer> notificationIdAdapter;
    private final TypeAdapter<String> notificationTitleAdapter;
    private final TypeAdapter<String> notificationBodyAdapter;

    public GsonTypeAdapter(Gson gson) {
      // notificationId is boxed to Integer on write and unboxed from it on read.
      this.notificationIdAdapter = gson.getAdapter(Integer.class);
      this.notificationTitleAdapter = gson.getAdapter(String.class);
      this.notificationBodyAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, DueNotification object) throws IOException {
      // A null DueNotification is written as the JSON null literal, which read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("notificationId");
      notificationIdAdapter.write(jsonWriter, object.notificationId());
      jsonWriter.name("notificationTitle");
      notificationTitleAdapter.write(jsonWriter, object.notificationTitle());
      jsonWriter.name("notificationBody");
      notificationBodyAdapter.write(jsonWriter, object.notificationBody());
      jsonWriter.endObject();
    }

    @Override
    public DueNotification read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // notificationId stays 0 when the key is absent or null, so callers get 0 rather than an
      // error for a notification without an id.
      int notificationIdValue = 0;
      String notificationTitleValue = null;
      String notificationBodyValue = null;
      while(jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          // Consuming the null first also stops the int case below from unboxing a null Integer,
          // which would throw NullPointerException.
          jsonReader.nextNull();
        }
        else {
          switch (_name) {
            case "notificationId": {
              int notificationId = notificationIdAdapter.read(jsonReader);
              notificationIdValue = notificationId;
              break;
            }
            case "notificationTitle": {
              String notificationTitle = notificationTitleAdapter.read(jsonReader);
              notificationTitleValue = notificationTitle;
              break;
            }
            case "notificationBody": {
              String notificationBody = notificationBodyAdapter.read(jsonReader);
              notificationBodyValue = notificationBody;
              break;
            }
            default: {
              // Unknown keys are skipped, value and all; duplicate known keys are overwritten,
              // with the last non-null occurrence winning.
              jsonReader.skipValue();
              break;
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_DueNotification(notificationIdValue, notificationTitleValue, notificationBodyValue);
    }
  }

}
