/*
 * Carries a transaction id, a URL string, an int amount and a pgId between Java and a JSON object
 * with those four keys. When the adapter is built, Gson supplies String adapters for the text
 * fields and an Integer adapter for the amount, and both write and read go through these
 * delegates. Reading tolerates any key order and skips unknown keys. A text field falls back to
 * null and the amount to 0 when its key is absent or null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TransactionURLResponse extends $AutoValue_TransactionURLResponse {

  public AutoValue_TransactionURLResponse(
      String transactId,
      String transactUrl,
      int transactAmount,
      String pgId) {
    super(transactId, transactUrl, transactAmount, pgId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TransactionURLResponse> {

    private final TypeAdapter<String> transactIdAdapter;
    private final TypeAdapter<String> transactUrlAdapter;
    private final TypeAdapter<Integer> transactAmountAdapter;
    private final TypeAdapter<String> pgIdAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.transactIdAdapter = gson.getAdapter(String.class);
      this.transactUrlAdapter = gson.getAdapter(String.class);
      this.transactAmountAdapter = gson.getAdapter(Integer.class);
      this.pgIdAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, TransactionURLResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("transactId");
      transactIdAdapter.write(jsonWriter, object.transactId());
      jsonWriter.name("transactUrl");
      transactUrlAdapter.write(jsonWriter, object.transactUrl());
      jsonWriter.name("transactAmount");
      // The int is boxed for the Integer delegate, so the amount is written as a number whenever
      // the object itself is non-null.
      transactAmountAdapter.write(jsonWriter, object.transactAmount());
      jsonWriter.name("pgId");
      pgIdAdapter.write(jsonWriter, object.pgId());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public TransactionURLResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String gsonTempTransactId = null;
      String gsonTempTransactUrl = null;
      // 0 is the result for a missing or null amount, since an int holder cannot stay null.
      int gsonTempTransactAmount = 0;
      String gsonTempPgId = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming JSON null here is what lets the amount case unbox without meeting null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "transactId":
          {
            String transactId = transactIdAdapter.read(jsonReader);
            gsonTempTransactId = transactId;
            continue;
          }
          case "transactUrl":
          {
            String transactUrl = transactUrlAdapter.read(jsonReader);
            gsonTempTransactUrl = transactUrl;
            continue;
          }
          case "transactAmount":
          {
            // A quoted number such as "300" is also accepted by the Integer adapter, while text
            // like "abc" or a value such as 3.5 throws.
            int transactAmount = transactAmountAdapter.read(jsonReader);
            gsonTempTransactAmount = transactAmount;
            continue;
          }
          case "pgId":
          {
            String pgId = pgIdAdapter.read(jsonReader);
            gsonTempPgId = pgId;
            continue;
          }
          default:
          {
            // Skips the value of any key not listed above.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The two leading String arguments must keep their order, because a swap of transactId and
      // transactUrl would still compile.
      return new AutoValue_TransactionURLResponse(
          gsonTempTransactId,
          gsonTempTransactUrl,
          gsonTempTransactAmount,
          gsonTempPgId);
    }
  }

}
