/*
 * Converts PurchaseRes values to and from JSON objects with the keys purchaseId, purchaseState,
 * state and data, where data is a map of string keys to string values. The constructor fetches one
 * delegate adapter per field from the Gson instance, and write and read reuse those delegates on
 * every call. Write emits the four names in a fixed order, while read fills local holders in
 * whatever order the keys arrive and builds one value through the constructor only after the
 * closing brace. A null object is written as JSON null, and a top-level JSON null reads back as a
 * null result.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

final class AutoValue_PurchaseRes extends $AutoValue_PurchaseRes {

  public AutoValue_PurchaseRes(
      String purchaseId,
      String purchaseState,
      String state,
      HashMap<String, String> data) {
    super(purchaseId, purchaseState, state, data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PurchaseRes> {

    private final TypeAdapter<String> purchaseIdAdapter;
    private final TypeAdapter<String> purchaseStateAdapter;
    private final TypeAdapter<String> stateAdapter;
    private final TypeAdapter<HashMap<String, String>> dataAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.purchaseIdAdapter = gson.getAdapter(String.class);
      this.purchaseStateAdapter = gson.getAdapter(String.class);
      this.stateAdapter = gson.getAdapter(String.class);
      // TypeToken.getParameterized builds the full HashMap<String, String> type so Gson chooses a
      // map adapter for string keys and values; getAdapter returns a wildcard-typed adapter for
      // such a token, which is why the cast is unchecked.
      this.dataAdapter = (TypeAdapter<HashMap<String, String>>) gson.getAdapter(TypeToken.getParameterized(HashMap.class, String.class, String.class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, PurchaseRes object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("purchaseId");
      purchaseIdAdapter.write(jsonWriter, object.purchaseId());
      jsonWriter.name("purchaseState");
      purchaseStateAdapter.write(jsonWriter, object.purchaseState());
      jsonWriter.name("state");
      stateAdapter.write(jsonWriter, object.state());
      jsonWriter.name("data");
      // A null map is passed to the delegate, which writes JSON null; whether the data key then
      // appears in the output depends on the writer's serializeNulls setting.
      dataAdapter.write(jsonWriter, object.data());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public PurchaseRes read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String gsonTempPurchaseId = null;
      String gsonTempPurchaseState = null;
      String gsonTempState = null;
      HashMap<String, String> gsonTempData = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and ignored, so its holder keeps the null it
        // started with, exactly as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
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
          case "state":
          {
            String state = stateAdapter.read(jsonReader);
            gsonTempState = state;
            continue;
          }
          case "data":
          {
            HashMap<String, String> data = dataAdapter.read(jsonReader);
            gsonTempData = data;
            continue;
          }
          // Unknown keys have their whole value skipped, nested objects and arrays included, so
          // extra fields in the input do not stop parsing.
          default:
          {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Keys are matched case-sensitively, and a repeated key overwrites the earlier value, so
      // {"state":"a","state":"b"} yields state b.
      return new AutoValue_PurchaseRes(
          gsonTempPurchaseId,
          gsonTempPurchaseState,
          gsonTempState,
          gsonTempData);
    }
  }
}
