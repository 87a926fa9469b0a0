/*
 * Serialises DOResponse as a JSON object with six string members: orderId, preDOUrl, DOUrl,
 * loanId, purchaseId and purchaseState. One Gson String adapter per member is resolved in the
 * constructor and reused on every call. Write emits the six members in declaration order. Read
 * accepts them in any order, skipping unknown or null members, before building the instance
 * through the six-argument constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DOResponse extends $AutoValue_DOResponse {

  public AutoValue_DOResponse(
      String orderId,
      String preDOUrl,
      String DOUrl,
      String loanId,
      String purchaseId,
      String purchaseState) {
    super(orderId, preDOUrl, DOUrl, loanId, purchaseId, purchaseState);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DOResponse> {

    private final TypeAdapter<String> orderIdAdapter;
    private final TypeAdapter<String> preDOUrlAdapter;
    /**
     * The field and JSON member names keep the capitalised DOUrl exactly as written; matching on
     * read is case-sensitive, so "doUrl" would fall to the default case and be skipped.
     */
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
    public void write(JsonWriter jsonWriter, DOResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // The member names written here match the switch labels in read, so output from write parses
      // back into the same six values.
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
    public DOResponse read(JsonReader jsonReader) throws IOException {
      // Peeking before beginObject lets a JSON null stand for the whole response; any other
      // non-object token makes beginObject throw.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String orderId = null;
      String preDOUrl = null;
      String DOUrl = null;
      String loanId = null;
      String purchaseId = null;
      String purchaseState = null;
      // For example, {"orderId":"A1","purchaseState":null,"extra":[1,2]} leaves purchaseState null
      // through the null check and skips "extra" in the default case. It returns orderId "A1" with
      // the other five fields null.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "orderId": {
            orderId = orderIdAdapter.read(jsonReader);
            break;
          }
          case "preDOUrl": {
            preDOUrl = preDOUrlAdapter.read(jsonReader);
            break;
          }
          case "DOUrl": {
            DOUrl = DOUrlAdapter.read(jsonReader);
            break;
          }
          case "loanId": {
            loanId = loanIdAdapter.read(jsonReader);
            break;
          }
          case "purchaseId": {
            purchaseId = purchaseIdAdapter.read(jsonReader);
            break;
          }
          case "purchaseState": {
            purchaseState = purchaseStateAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Argument order must follow the constructor's parameter order, since all six are Strings
      // and a swap would still compile.
      return new AutoValue_DOResponse(orderId, preDOUrl, DOUrl, loanId, purchaseId, purchaseState);
    }
  }
}
