/*
 * Converts a DOModel of six string fields to and from a flat JSON object through Gson streaming.
 * The outer class passes its six strings to its superclass; the nested adapter looks up the String
 * adapter once per field in its constructor, and write and read use those. write always emits the
 * keys in the order orderId, preDOUrl, DOUrl, loanId, purchaseId, purchaseState, while read
 * accepts them in any order.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DOModel extends $AutoValue_DOModel {

  public AutoValue_DOModel(
      final String orderId,
      final String preDOUrl,
      final String DOUrl,
      final String loanId,
      final String purchaseId,
      final String purchaseState) {
    super(orderId, preDOUrl, DOUrl, loanId, purchaseId, purchaseState);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DOModel> {
    private final TypeAdapter<String> orderIdAdapter;
    private final TypeAdapter<String> preDOUrlAdapter;
    private final TypeAdapter<String> DOUrlAdapter;
    private final TypeAdapter<String> loanIdAdapter;
    private final TypeAdapter<String> purchaseIdAdapter;
    private final TypeAdapter<String> purchaseStateAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.orderIdAdapter = gson.getAdapter(String.class);
      this.preDOUrlAdapter = gson.getAdapter(String.class);
      this.DOUrlAdapter = gson.getAdapter(String.class);
      this.loanIdAdapter = gson.getAdapter(String.class);
      this.purchaseIdAdapter = gson.getAdapter(String.class);
      this.purchaseStateAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, DOModel object) throws IOException {
      // Null input produces a JSON null literal and no object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("orderId");
      orderIdAdapter.write(jsonWriter, object.orderId());
      jsonWriter.name("preDOUrl");
      preDOUrlAdapter.write(jsonWriter, object.preDOUrl());
      jsonWriter.name("DOUrl");
      DOUrlAdapter.write(jsonWriter, object.DOUrl());
      jsonWriter.name("loanId");
      loanIdAdapter.write(jsonWriter, object.loanId());
      jsonWriter.name("purchaseId");
      purchaseIdAdapter.write(jsonWriter, object.purchaseId());
      jsonWriter.name("purchaseState");
      purchaseStateAdapter.write(jsonWriter, object.purchaseState());
      jsonWriter.endObject();
    }

    @Override
    public DOModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every field starts null, so a key that is absent, explicitly null or misspelled leaves the
      // matching field null in the result.
      String orderIdValue = null;
      String preDOUrlValue = null;
      String DOUrlValue = null;
      String loanIdValue = null;
      String purchaseIdValue = null;
      String purchaseStateValue = null;
      while(jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are consumed here so the reader moves past the value; leaving the null
        // token unread would make the next nextName call fail.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        }
        else {
          // Keys are compared exactly: "preDOUrl" and "DOUrl" are distinct cases, and "doUrl" or
          // "DOURL" would be skipped by the default branch.
          switch (_name) {
            case "orderId": {
              String orderId = orderIdAdapter.read(jsonReader);
              orderIdValue = orderId;
              break;
            }
            case "preDOUrl": {
              String preDOUrl = preDOUrlAdapter.read(jsonReader);
              preDOUrlValue = preDOUrl;
              break;
            }
            case "DOUrl": {
              String DOUrl = DOUrlAdapter.read(jsonReader);
              DOUrlValue = DOUrl;
              break;
            }
            case "loanId": {
              String loanId = loanIdAdapter.read(jsonReader);
              loanIdValue = loanId;
              break;
            }
            case "purchaseId": {
              String purchaseId = purchaseIdAdapter.read(jsonReader);
              purchaseIdValue = purchaseId;
              break;
            }
            case "purchaseState": {
              String purchaseState = purchaseStateAdapter.read(jsonReader);
              purchaseStateValue = purchaseState;
              break;
            }
            default: {
              // skipValue discards a whole value of any kind, nested objects included, keeping the
              // reader aligned on the next key.
              jsonReader.skipValue();
              break;
            }
          }
        }
      }
      jsonReader.endObject();
      // Example: {"purchaseState":"S","orderId":"7"} produces orderId "7", purchaseState "S" and
      // the other four fields null, whatever the input order.
      return new AutoValue_DOModel(orderIdValue, preDOUrlValue, DOUrlValue, loanIdValue, purchaseIdValue, purchaseStateValue);
    }
  }

}
