/*
 * Converts a LoanAgreementModel, which holds two String fields and three lists, to and from a JSON
 * object with Gson. The lists hold agreement data strings,
 * LoanAgreementModel.AgreementDataTypeEnum values and document names. Each list is written as a
 * JSON array by a Gson collection adapter built for its element type. read fills locals from the
 * keys in any order and builds one AutoValue_LoanAgreementModel, which passes everything to its
 * superclass.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

final class AutoValue_LoanAgreementModel extends $AutoValue_LoanAgreementModel {
  public AutoValue_LoanAgreementModel(
      final String purchaseId,
      final String purchaseState,
      final ArrayList<String> agreementdatas,
      final ArrayList<LoanAgreementModel.AgreementDataTypeEnum> agreementdataTypes,
      final ArrayList<String> agreementDocNames) {
    super(purchaseId, purchaseState, agreementdatas, agreementdataTypes, agreementDocNames);
  }
  public final static class GsonTypeAdapter extends TypeAdapter<LoanAgreementModel> {
    private final TypeAdapter<String> purchaseIdAdapter;
    private final TypeAdapter<String> purchaseStateAdapter;
    private final TypeAdapter<ArrayList<String>> agreementdatasAdapter;
    private final TypeAdapter<ArrayList<LoanAgreementModel.AgreementDataTypeEnum>> agreementdataTypesAdapter;
    private final TypeAdapter<ArrayList<String>> agreementDocNamesAdapter;
    public GsonTypeAdapter(final Gson gson) {
      this.purchaseIdAdapter = gson.getAdapter(String.class);
      this.purchaseStateAdapter = gson.getAdapter(String.class);
      // TypeToken.getParameterized builds the runtime type ArrayList<String>, because a plain
      // class literal cannot carry the element type. getAdapter then returns a wildcard-typed
      // adapter, which is why the cast is needed.
      this.agreementdatasAdapter = (TypeAdapter<ArrayList<String>>) gson.getAdapter(TypeToken
          .getParameterized(ArrayList.class, java.lang.String.class));
      // Each array element is converted by the adapter Gson supplies for
      // LoanAgreementModel.AgreementDataTypeEnum.
      this.agreementdataTypesAdapter = (TypeAdapter<ArrayList<LoanAgreementModel.AgreementDataTypeEnum>>) gson.getAdapter(TypeToken
          .getParameterized(ArrayList.class, LoanAgreementModel.AgreementDataTypeEnum.class));
      // This adapter is built the same way as agreementdatasAdapter, since both fields have the
      // element type String.
      this.agreementDocNamesAdapter = (TypeAdapter<ArrayList<String>>) gson.getAdapter(TypeToken
          .getParameterized(ArrayList.class, java.lang.String.class));
    }

    @Override
    public void write(final JsonWriter jsonWriter, final LoanAgreementModel object)
        throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("purchaseId");
      purchaseIdAdapter.write(jsonWriter, object.purchaseId());
      jsonWriter.name("purchaseState");
      purchaseStateAdapter.write(jsonWriter, object.purchaseState());
      jsonWriter.name("agreementdatas");
      // A null list is handed to the collection adapter, which writes the JSON literal null for it
      // instead of an empty array.
      agreementdatasAdapter.write(jsonWriter, object.agreementdatas());
      jsonWriter.name("agreementdataTypes");
      agreementdataTypesAdapter.write(jsonWriter, object.agreementdataTypes());
      jsonWriter.name("agreementDocNames");
      agreementDocNamesAdapter.write(jsonWriter, object.agreementDocNames());
      jsonWriter.endObject();
    }
    @Override
    @SuppressWarnings("unchecked")
    public LoanAgreementModel read(final JsonReader jsonReader) throws IOException {
      JsonToken token = jsonReader.peek();
      if (token == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String purchaseId = null;
      String purchaseState = null;
      // The lists stay null, not empty, when their key is missing or null. For example,
      // {"purchaseId": "p"} yields three null lists.
      ArrayList<String> agreementdatas = null;
      ArrayList<LoanAgreementModel.AgreementDataTypeEnum> agreementdataTypes = null;
      ArrayList<String> agreementDocNames = null;

      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "purchaseId": {
            purchaseId = this.purchaseIdAdapter.read(jsonReader);
            break;
          }
          case "purchaseState": {
            purchaseState = this.purchaseStateAdapter.read(jsonReader);
            break;
          }
          case "agreementdatas": {
            // The collection adapter creates the ArrayList and reads the whole array. A later
            // duplicate key therefore replaces this list rather than adding to it.
            agreementdatas = this.agreementdatasAdapter.read(jsonReader);
            break;
          }
          case "agreementdataTypes": {
            agreementdataTypes = this.agreementdataTypesAdapter.read(jsonReader);
            break;
          }
          case "agreementDocNames": {
            agreementDocNames = this.agreementDocNamesAdapter.read(jsonReader);
            break;
          }
          default: {
            // A skipped value may be a whole array or object, and skipValue consumes all of it.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_LoanAgreementModel(purchaseId, purchaseState, agreementdatas,
            agreementdataTypes, agreementDocNames);
    }
  }

}
