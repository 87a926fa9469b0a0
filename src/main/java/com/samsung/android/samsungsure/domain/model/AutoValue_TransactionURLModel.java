package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * A payment transaction and the page it is paid on.
 */
final class AutoValue_TransactionURLModel extends $AutoValue_TransactionURLModel {

  public AutoValue_TransactionURLModel(String transactId, String transactUrl, int transactAmount, String transactionType, String transactionStatus, String transactMode, String transactDate, String pgId) {
    super(transactId, transactUrl, transactAmount, transactionType, transactionStatus, transactMode, transactDate, pgId);
  }

  /**
   * Reads and writes the JSON object whose keys are the property names; a null or missing key
   * leaves its property null, or 0 for a number, and unknown keys are skipped.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<TransactionURLModel> {

    private final TypeAdapter<String> transactIdAdapter;
    private final TypeAdapter<String> transactUrlAdapter;
    /**
     * The property is an int, so the adapter is boxed. Values are unboxed on read and boxed on
     * write.
     */
    private final TypeAdapter<Integer> transactAmountAdapter;
    private final TypeAdapter<String> transactionTypeAdapter;
    private final TypeAdapter<String> transactionStatusAdapter;
    private final TypeAdapter<String> transactModeAdapter;
    private final TypeAdapter<String> transactDateAdapter;
    private final TypeAdapter<String> pgIdAdapter;

    /**
     * Each adapter is fetched once here, not on every read or write.
     */
    public GsonTypeAdapter(Gson gson) {
      this.transactIdAdapter = gson.getAdapter(String.class);
      this.transactUrlAdapter = gson.getAdapter(String.class);
      this.transactAmountAdapter = gson.getAdapter(Integer.class);
      this.transactionTypeAdapter = gson.getAdapter(String.class);
      this.transactionStatusAdapter = gson.getAdapter(String.class);
      this.transactModeAdapter = gson.getAdapter(String.class);
      this.transactDateAdapter = gson.getAdapter(String.class);
      this.pgIdAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, TransactionURLModel object) throws IOException {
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
      // The int is boxed and always written as a number, 0 included.
      transactAmountAdapter.write(jsonWriter, object.transactAmount());
      jsonWriter.name("transactionType");
      transactionTypeAdapter.write(jsonWriter, object.transactionType());
      jsonWriter.name("transactionStatus");
      transactionStatusAdapter.write(jsonWriter, object.transactionStatus());
      jsonWriter.name("transactMode");
      transactModeAdapter.write(jsonWriter, object.transactMode());
      jsonWriter.name("transactDate");
      transactDateAdapter.write(jsonWriter, object.transactDate());
      jsonWriter.name("pgId");
      pgIdAdapter.write(jsonWriter, object.pgId());
      jsonWriter.endObject();
    }

    @Override
    public TransactionURLModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String transactId = null;
      String transactUrl = null;
      // Starts at 0, so a missing or null transactAmount reads as 0 and cannot be told apart from
      // a real 0.
      int transactAmount = 0;
      String transactionType = null;
      String transactionStatus = null;
      String transactMode = null;
      String transactDate = null;
      String pgId = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping nulls here also keeps a null transactAmount from being unboxed into an int,
        // which would throw NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "transactId": {
            transactId = transactIdAdapter.read(jsonReader);
            break;
          }
          case "transactUrl": {
            transactUrl = transactUrlAdapter.read(jsonReader);
            break;
          }
          case "transactAmount": {
            // The value is unboxed straight into an int. A number that does not fit an int, or
            // that has a fraction, fails the read.
            transactAmount = transactAmountAdapter.read(jsonReader);
            break;
          }
          case "transactionType": {
            transactionType = transactionTypeAdapter.read(jsonReader);
            break;
          }
          case "transactionStatus": {
            transactionStatus = transactionStatusAdapter.read(jsonReader);
            break;
          }
          case "transactMode": {
            transactMode = transactModeAdapter.read(jsonReader);
            break;
          }
          case "transactDate": {
            transactDate = transactDateAdapter.read(jsonReader);
            break;
          }
          case "pgId": {
            pgId = pgIdAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, nested values included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Nothing is checked here. Every string that was missing or null is passed on as null.
      return new AutoValue_TransactionURLModel(transactId, transactUrl, transactAmount, transactionType, transactionStatus, transactMode, transactDate, pgId);
    }
  }
}
