/*
 * Converts TransactionResponse values, six strings plus an int amount, to and from a JSON object
 * whose keys match the accessor names. The constructor asks Gson once for a String adapter for
 * each text field and an Integer adapter for transactAmount. Write then emits seven name and value
 * pairs in declaration order, and read gathers values in any order into locals before calling the
 * seven-argument constructor. The amount is the only primitive field, so it cannot be absent: a
 * missing or null amount reads back as 0.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_TransactionResponse extends $AutoValue_TransactionResponse {

  public AutoValue_TransactionResponse(
      String transactDate,
      String transactId,
      String transactionStatus,
      String transactMode,
      int transactAmount,
      String transactionType,
      String pgId) {
    super(transactDate, transactId, transactionStatus, transactMode, transactAmount, transactionType, pgId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TransactionResponse> {

    private final TypeAdapter<String> transactDateAdapter;
    private final TypeAdapter<String> transactIdAdapter;
    private final TypeAdapter<String> transactionStatusAdapter;
    private final TypeAdapter<String> transactModeAdapter;
    private final TypeAdapter<Integer> transactAmountAdapter;
    private final TypeAdapter<String> transactionTypeAdapter;
    private final TypeAdapter<String> pgIdAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.transactDateAdapter = gson.getAdapter(String.class);
      this.transactIdAdapter = gson.getAdapter(String.class);
      this.transactionStatusAdapter = gson.getAdapter(String.class);
      this.transactModeAdapter = gson.getAdapter(String.class);
      // The amount uses the boxed Integer adapter because Gson adapters work on objects;
      // autoboxing at the write and read calls converts to and from the primitive int.
      this.transactAmountAdapter = gson.getAdapter(Integer.class);
      this.transactionTypeAdapter = gson.getAdapter(String.class);
      this.pgIdAdapter = gson.getAdapter(String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, TransactionResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("transactDate");
      transactDateAdapter.write(jsonWriter, object.transactDate());
      jsonWriter.name("transactId");
      transactIdAdapter.write(jsonWriter, object.transactId());
      jsonWriter.name("transactionStatus");
      transactionStatusAdapter.write(jsonWriter, object.transactionStatus());
      jsonWriter.name("transactMode");
      transactModeAdapter.write(jsonWriter, object.transactMode());
      jsonWriter.name("transactAmount");
      // transactAmount() returns an int that is boxed for the delegate, so this field is written
      // as a JSON number and never as null.
      transactAmountAdapter.write(jsonWriter, object.transactAmount());
      jsonWriter.name("transactionType");
      transactionTypeAdapter.write(jsonWriter, object.transactionType());
      jsonWriter.name("pgId");
      pgIdAdapter.write(jsonWriter, object.pgId());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public TransactionResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      String gsonTempTransactDate = null;
      String gsonTempTransactId = null;
      String gsonTempTransactionStatus = null;
      String gsonTempTransactMode = null;
      // Starts at 0 so that input without a transactAmount key, or with "transactAmount": null,
      // still produces an int; such input cannot be told apart from a real amount of 0.
      int gsonTempTransactAmount = 0;
      String gsonTempTransactionType = null;
      String gsonTempPgId = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // This check runs before the switch, which also keeps the int unboxing in the
        // transactAmount case from meeting a null Integer.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "transactDate":
          {
            String transactDate = transactDateAdapter.read(jsonReader);
            gsonTempTransactDate = transactDate;
            continue;
          }
          case "transactId":
          {
            String transactId = transactIdAdapter.read(jsonReader);
            gsonTempTransactId = transactId;
            continue;
          }
          case "transactionStatus":
          {
            String transactionStatus = transactionStatusAdapter.read(jsonReader);
            gsonTempTransactionStatus = transactionStatus;
            continue;
          }
          case "transactMode":
          {
            String transactMode = transactModeAdapter.read(jsonReader);
            gsonTempTransactMode = transactMode;
            continue;
          }
          case "transactAmount":
          {
            // Gson's Integer adapter parses with nextInt, so 250 or "250" reads as 250, while a
            // fractional value such as 12.5 or a number beyond the int range throws instead of
            // being truncated.
            int transactAmount = transactAmountAdapter.read(jsonReader);
            gsonTempTransactAmount = transactAmount;
            continue;
          }
          case "transactionType":
          {
            String transactionType = transactionTypeAdapter.read(jsonReader);
            gsonTempTransactionType = transactionType;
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
            // Unrecognised keys are skipped whole, so extra fields do not break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The argument order must match the constructor's parameter order; five of the seven
      // parameters are Strings, so a swap would compile without error.
      return new AutoValue_TransactionResponse(
          gsonTempTransactDate,
          gsonTempTransactId,
          gsonTempTransactionStatus,
          gsonTempTransactMode,
          gsonTempTransactAmount,
          gsonTempTransactionType,
          gsonTempPgId);
    }
  }

}
