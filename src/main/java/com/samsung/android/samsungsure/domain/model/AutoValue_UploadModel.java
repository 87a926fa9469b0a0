package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * The result of a document upload.
 */
final class AutoValue_UploadModel extends $AutoValue_UploadModel {

  public AutoValue_UploadModel(String docId, PurchaseModel purchaseres) {
    super(docId, purchaseres);
  }

  /**
   * Reads and writes the JSON object whose keys are the property names; a null or missing key
   * leaves its property null, or 0 for a number, and unknown keys are skipped.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<UploadModel> {

    private final TypeAdapter<String> docIdAdapter;
    private final TypeAdapter<PurchaseModel> purchaseresAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.docIdAdapter = gson.getAdapter(String.class);
      this.purchaseresAdapter = gson.getAdapter(PurchaseModel.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, UploadModel object) throws IOException {
      // A null model is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("docId");
      docIdAdapter.write(jsonWriter, object.docId());
      jsonWriter.name("purchaseres");
      purchaseresAdapter.write(jsonWriter, object.purchaseres());
      jsonWriter.endObject();
    }

    @Override
    public UploadModel read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object reads as a null model, not an empty one; nextNull
      // consumes the token so the reader stays in step.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String docId = null;
      PurchaseModel purchaseres = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed here and never reaches the property adapter, so it leaves the
        // property at its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "docId": {
            docId = docIdAdapter.read(jsonReader);
            break;
          }
          case "purchaseres": {
            purchaseres = purchaseresAdapter.read(jsonReader);
            break;
          }
          // An unknown key's value must still be consumed; without skipValue the next nextName
          // would fail on it.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UploadModel(docId, purchaseres);
    }
  }
}
