/*
 * Converts UploadRes values, three strings named docId, purchaseId and purchaseState, to and from
 * a flat JSON object with the same keys. Each field has a String delegate taken from the Gson
 * instance in the constructor. Write names the keys in a fixed order, and read accepts them in any
 * order, skips unknown keys and leaves absent or null keys as null. A null object becomes JSON
 * null, and a top-level JSON null reads back as null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_UploadRes extends $AutoValue_UploadRes {

  public AutoValue_UploadRes(
      String docId,
      String purchaseId,
      String purchaseState) {
    super(docId, purchaseId, purchaseState);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UploadRes> {

    private final TypeAdapter<String> docIdAdapter;
    private final TypeAdapter<String> purchaseIdAdapter;
    private final TypeAdapter<String> purchaseStateAdapter;

    public GsonTypeAdapter(Gson gson) {
      // Gson's string adapter turns a numeric docId such as 99 into the text "99" when reading.
      this.docIdAdapter = gson.getAdapter(String.class);
      this.purchaseIdAdapter = gson.getAdapter(String.class);
      this.purchaseStateAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, UploadRes object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("docId");
      // Each name call must be followed by exactly one value, or the writer rejects the next name.
      docIdAdapter.write(jsonWriter, object.docId());
      jsonWriter.name("purchaseId");
      purchaseIdAdapter.write(jsonWriter, object.purchaseId());
      jsonWriter.name("purchaseState");
      purchaseStateAdapter.write(jsonWriter, object.purchaseState());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public UploadRes read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String gsonTempDocId = null;
      String gsonTempPurchaseId = null;
      String gsonTempPurchaseState = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed here, leaving its holder null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "docId":
          {
            String docId = docIdAdapter.read(jsonReader);
            gsonTempDocId = docId;
            continue;
          }
          case "purchaseId":
          {
            String purchaseId = purchaseIdAdapter.read(jsonReader);
            gsonTempPurchaseId = purchaseId;
            continue;
          }
          case "purchaseState":
          {
            String purchaseState = purchaseStateAdapter.read(jsonReader);
            gsonTempPurchaseState = purchaseState;
            continue;
          }
          default:
          {
            // Skips the whole value of any key not listed, nested content included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A repeated key overwrites the earlier one, so {"docId":"a","docId":"b"} builds a value
      // with docId b.
      return new AutoValue_UploadRes(
          gsonTempDocId,
          gsonTempPurchaseId,
          gsonTempPurchaseState);
    }
  }

}
