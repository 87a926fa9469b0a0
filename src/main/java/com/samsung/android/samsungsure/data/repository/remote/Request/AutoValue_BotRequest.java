/*
 * Supplies the concrete BotRequest class and its Gson adapter, with three string properties: lock,
 * paymentId and paidAmt. The constructor forwards them to $AutoValue_BotRequest. The adapter turns
 * an instance into a flat JSON object and back, matching keys by exact name.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BotRequest extends $AutoValue_BotRequest {



  public AutoValue_BotRequest(
      String lock,
      String paymentId,
      String paidAmt) {
    super(lock, paymentId, paidAmt);
  }



  /**
   * All three properties are plain strings, so paidAmt is written and read as a JSON string, such
   * as "100", not as a number.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<BotRequest> {
      private final TypeAdapter<String> lockAdapter;
      private final TypeAdapter<String> paymentIdAdapter;
      private final TypeAdapter<String> paidAmtAdapter;

      public GsonTypeAdapter(Gson gson) {
          lockAdapter = gson.getAdapter(String.class);
          paymentIdAdapter = gson.getAdapter(String.class);
          paidAmtAdapter = gson.getAdapter(String.class);
      }

      @Override
      public void write(JsonWriter jsonWriter, BotRequest object) throws IOException {
        if (object == null) {
          jsonWriter.nullValue();
          return;
        }
        jsonWriter.beginObject();
        // The three keys are written in the fixed order lock, paymentId, paidAmt.
        jsonWriter.name("lock");
        lockAdapter.write(jsonWriter, object.lock());
        jsonWriter.name("paymentId");
        paymentIdAdapter.write(jsonWriter, object.paymentId());
        jsonWriter.name("paidAmt");
        paidAmtAdapter.write(jsonWriter, object.paidAmt());
        jsonWriter.endObject();
      }

      @Override
      public BotRequest read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          return null;
        }
        jsonReader.beginObject();
        String lock = null;
        String paymentId = null;
        String paidAmt = null;

        while (jsonReader.hasNext()) {
          String _name = jsonReader.nextName();
          // A JSON null is consumed and skipped, so that property stays null.
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
          }
          switch (_name) {
            case "lock":
              lock = lockAdapter.read(jsonReader);
              break;
            case "paymentId":
              paymentId = paymentIdAdapter.read(jsonReader);
              break;
            case "paidAmt":
              paidAmt = paidAmtAdapter.read(jsonReader);
              break;
            // Keys other than the three known ones are skipped, so extra server fields are
            // tolerated.
            default:
              jsonReader.skipValue();
              break;
          }
        }
        jsonReader.endObject();
        // Properties that were absent or null in the JSON are passed to the constructor as null.
        return new AutoValue_BotRequest(
            lock,
            paymentId,
            paidAmt);
      }
  }

}
