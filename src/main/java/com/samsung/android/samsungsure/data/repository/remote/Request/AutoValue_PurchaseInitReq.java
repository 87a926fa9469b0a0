/*
 * Converts PurchaseInitReq to and from a JSON object with three string keys, campaignId,
 * nbfcLoanId and purchaseType, through the nested Gson TypeAdapter. The outer class only forwards
 * the three strings to its superclass constructor in that order, and read() relies on that order
 * when it builds the result. Key names in read() and write() match the property names exactly.
 * Renaming a property therefore needs its switch case and its write() line changed together.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PurchaseInitReq extends $AutoValue_PurchaseInitReq {

  /**
   * Arguments are positional: swapping two of these three String parameters would still compile
   * but would put values in the wrong properties.
   */
  public AutoValue_PurchaseInitReq(
      String campaignId,
      String nbfcLoanId,
      String purchaseType) {
    super(campaignId, nbfcLoanId, purchaseType);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PurchaseInitReq> {

    private final TypeAdapter<String> campaignIdAdapter;
    private final TypeAdapter<String> nbfcLoanIdAdapter;
    private final TypeAdapter<String> purchaseTypeAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.campaignIdAdapter = gson.getAdapter(String.class);
      this.nbfcLoanIdAdapter = gson.getAdapter(String.class);
      this.purchaseTypeAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public PurchaseInitReq read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String campaignId = null;
      String nbfcLoanId = null;
      String purchaseType = null;
      // Trace for {"purchaseType":"A","campaignId":null,"campaignId":"C"}: purchaseType becomes A
      // and the null campaignId is skipped. The later campaignId then sets C, and nbfcLoanId stays
      // null because its key never appears.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "campaignId": {
            campaignId = campaignIdAdapter.read(jsonReader);
            break;
          }
          case "nbfcLoanId": {
            nbfcLoanId = nbfcLoanIdAdapter.read(jsonReader);
            break;
          }
          case "purchaseType": {
            purchaseType = purchaseTypeAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_PurchaseInitReq(
          campaignId,
          nbfcLoanId,
          purchaseType);
    }

    @Override
    public void write(JsonWriter jsonWriter, PurchaseInitReq object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Fields are written in the order campaignId, nbfcLoanId, purchaseType, whatever order they
      // were read in.
      jsonWriter.beginObject();
      jsonWriter.name("campaignId");
      campaignIdAdapter.write(jsonWriter, object.campaignId());
      jsonWriter.name("nbfcLoanId");
      nbfcLoanIdAdapter.write(jsonWriter, object.nbfcLoanId());
      jsonWriter.name("purchaseType");
      purchaseTypeAdapter.write(jsonWriter, object.purchaseType());
      jsonWriter.endObject();
    }
  }

}
