/*
 * Converts a purchase record between JSON and AutoValue_LoanAgreementRes using Gson. The record
 * holds two strings, an enum type, a data string and a list of Content. GsonTypeAdapter looks up
 * one delegate per property once, in its constructor. Its write method emits the five properties
 * as one JSON object in fixed order, and its read method gathers members into locals and passes
 * them to the constructor, which forwards them to $AutoValue_LoanAgreementRes. Nested Content
 * elements are handled by whatever adapter the Gson instance provides for that type.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_LoanAgreementRes extends $AutoValue_LoanAgreementRes {

  public AutoValue_LoanAgreementRes(
      String purchaseId,
      String purchaseState,
      LoanAgreementRes.DataTypeEnum dataType,
      String data,
      List<Content> results) {
    super(purchaseId, purchaseState, dataType, data, results);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LoanAgreementRes> {
    private final TypeAdapter<String> purchaseIdAdapter;
    private final TypeAdapter<String> purchaseStateAdapter;
    private final TypeAdapter<LoanAgreementRes.DataTypeEnum> dataTypeAdapter;
    private final TypeAdapter<String> dataAdapter;
    private final TypeAdapter<List<Content>> resultsAdapter;

    /**
     * The suppressed warning covers the cast of the adapter returned for
     * TypeToken.getParameterized(List.class, Content.class), whose static type does not carry the
     * List<Content> parameter.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      this.purchaseIdAdapter = gson.getAdapter(String.class);
      this.purchaseStateAdapter = gson.getAdapter(String.class);
      // The enum adapter comes from the Gson instance. With Gson's built-in enum handling, the
      // JSON value is the constant's name or its @SerializedName value, and a string that matches
      // no constant reads as null instead of failing.
      this.dataTypeAdapter = gson.getAdapter(LoanAgreementRes.DataTypeEnum.class);
      this.dataAdapter = gson.getAdapter(String.class);
      this.resultsAdapter = (TypeAdapter<List<Content>>)
          gson.getAdapter(TypeToken.getParameterized(List.class, Content.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, LoanAgreementRes object) throws IOException {
      // A null object becomes JSON null, matching read's handling of a leading null token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("purchaseId");
      purchaseIdAdapter.write(jsonWriter, object.purchaseId());
      jsonWriter.name("purchaseState");
      purchaseStateAdapter.write(jsonWriter, object.purchaseState());
      jsonWriter.name("dataType");
      dataTypeAdapter.write(jsonWriter, object.dataType());
      jsonWriter.name("data");
      dataAdapter.write(jsonWriter, object.data());
      jsonWriter.name("results");
      resultsAdapter.write(jsonWriter, object.results());
      jsonWriter.endObject();
    }

    @Override
    public LoanAgreementRes read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String purchaseId = null;
      String purchaseState = null;
      // All five properties default to null, so a missing or JSON-null member leaves the matching
      // property null.
      LoanAgreementRes.DataTypeEnum dataType = null;
      String data = null;
      List<Content> results = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping null values here keeps the delegates from ever being asked to read a JSON null
        // for a member.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "purchaseId": {
            purchaseId = purchaseIdAdapter.read(jsonReader);
            break;
          }
          case "purchaseState": {
            purchaseState = purchaseStateAdapter.read(jsonReader);
            break;
          }
          case "dataType": {
            dataType = dataTypeAdapter.read(jsonReader);
            break;
          }
          case "data": {
            data = dataAdapter.read(jsonReader);
            break;
          }
          case "results": {
            // results is read as a JSON array of Content objects; an empty array gives an empty
            // list, which is distinct from the null left by a missing member.
            results = resultsAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the reader is positioned after this object before the result
      // is built.
      jsonReader.endObject();
      return new AutoValue_LoanAgreementRes(
          purchaseId,
          purchaseState,
          dataType,
          data,
          results);
    }
  }
}
