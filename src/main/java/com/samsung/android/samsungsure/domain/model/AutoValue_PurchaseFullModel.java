package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.samsung.android.samsungsure.data.repository.remote.Response.XSellBankDetails;
import java.io.IOException;
import java.util.HashMap;

/**
 * A purchase with its bank details.
 */
final class AutoValue_PurchaseFullModel extends $AutoValue_PurchaseFullModel {

  public AutoValue_PurchaseFullModel(String purchaseId, String state, String purchaseState, HashMap<String, String> data, XSellBankDetails bank) {
    super(purchaseId, state, purchaseState, data, bank);
  }

  /**
   * Reads and writes the JSON object whose keys are the property names; a null or missing key
   * leaves its property null, or 0 for a number, and unknown keys are skipped.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PurchaseFullModel> {

    private final TypeAdapter<String> purchaseIdAdapter;
    private final TypeAdapter<String> stateAdapter;
    private final TypeAdapter<String> purchaseStateAdapter;
    private final TypeAdapter<HashMap<String, String>> dataAdapter;
    private final TypeAdapter<XSellBankDetails> bankAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      // Each adapter is looked up once here, not on every read or write.
      this.purchaseIdAdapter = gson.getAdapter(String.class);
      this.stateAdapter = gson.getAdapter(String.class);
      this.purchaseStateAdapter = gson.getAdapter(String.class);
      // The parameterised token keeps the String key and value types for the map. getParameterized
      // returns an untyped token, hence the unchecked cast.
      this.dataAdapter = (TypeAdapter<HashMap<String, String>>) gson.getAdapter(TypeToken.getParameterized(HashMap.class, String.class, String.class));
      this.bankAdapter = gson.getAdapter(XSellBankDetails.class);
    }

    /**
     * Keys are written in a fixed order, and null properties are handed to their adapters as null.
     */
    @Override
    public void write(JsonWriter jsonWriter, PurchaseFullModel object) throws IOException {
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
      jsonWriter.name("bank");
      bankAdapter.write(jsonWriter, object.bank());
      jsonWriter.endObject();
    }

    @Override
    public PurchaseFullModel read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object reads as a null model, not as an error.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String purchaseId = null;
      String state = null;
      String purchaseState = null;
      HashMap<String, String> data = null;
      XSellBankDetails bank = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and treated like an absent key, so it never replaces a
        // value already read.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a key repeats, each value overwrites the one before and the last one wins.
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
          case "bank": {
            bank = bankAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // No property is checked here. Everything read, null included, is passed to the constructor.
      return new AutoValue_PurchaseFullModel(purchaseId, state, purchaseState, data, bank);
    }
  }
}
