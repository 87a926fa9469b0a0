package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.HashMap;

/**
 * A purchase and its state.
 */
final class AutoValue_PurchaseModel extends $AutoValue_PurchaseModel {

  public AutoValue_PurchaseModel(String purchaseId, String state, String purchaseState, HashMap<String, String> data) {
    super(purchaseId, state, purchaseState, data);
  }

  /**
   * Reads and writes the JSON object whose keys are the property names; a null or missing key
   * leaves its property null, or 0 for a number, and unknown keys are skipped.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PurchaseModel> {

    private final TypeAdapter<String> purchaseIdAdapter;
    private final TypeAdapter<String> stateAdapter;
    private final TypeAdapter<String> purchaseStateAdapter;
    private final TypeAdapter<HashMap<String, String>> dataAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.purchaseIdAdapter = gson.getAdapter(String.class);
      this.stateAdapter = gson.getAdapter(String.class);
      this.purchaseStateAdapter = gson.getAdapter(String.class);
      // The parameterised token keeps the String key and value types. The cast is needed because
      // the token comes back untyped.
      this.dataAdapter = (TypeAdapter<HashMap<String, String>>) gson.getAdapter(TypeToken.getParameterized(HashMap.class, String.class, String.class));
    }

    /**
     * Every property is written under its own name, purchaseId first. A null model is written as
     * JSON null.
     */
    @Override
    public void write(JsonWriter jsonWriter, PurchaseModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("purchaseId");
      purchaseIdAdapter.write(jsonWriter, object.purchaseId());
      jsonWriter.name("state");
      stateAdapter.write(jsonWriter, object.state());
      jsonWriter.name("purchaseState");
      purchaseStateAdapter.write(jsonWriter, object.purchaseState());
      jsonWriter.name("data");
      dataAdapter.write(jsonWriter, object.data());
      jsonWriter.endObject();
    }

    @Override
    public PurchaseModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String purchaseId = null;
      String state = null;
      String purchaseState = null;
      HashMap<String, String> data = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and counts as absent, so it cannot clear a value read
        // earlier under the same key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value.
        switch (_name) {
          case "purchaseId": {
            purchaseId = purchaseIdAdapter.read(jsonReader);
            break;
          }
          case "state": {
            state = stateAdapter.read(jsonReader);
            break;
          }
          case "purchaseState": {
            purchaseState = purchaseStateAdapter.read(jsonReader);
            break;
          }
          case "data": {
            data = dataAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, nested objects and arrays included, so extra fields do
          // not break reading.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing or null purchaseId reaches the constructor as null, and the read then fails with
      // NullPointerException "Null purchaseId".
      return new AutoValue_PurchaseModel(purchaseId, state, purchaseState, data);
    }
  }
}
