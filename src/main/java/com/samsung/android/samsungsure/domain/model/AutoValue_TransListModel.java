package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionResponse;
import java.io.IOException;
import java.util.List;

/**
 * The transactions of a loan.
 */
final class AutoValue_TransListModel extends $AutoValue_TransListModel {

  public AutoValue_TransListModel(List<TransactionResponse> transactions, String headertime) {
    super(transactions, headertime);
  }

  /**
   * Reads and writes the JSON object whose keys are the property names; a null or missing key
   * leaves its property null, or 0 for a number, and unknown keys are skipped.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<TransListModel> {

    private final TypeAdapter<List<TransactionResponse>> transactionsAdapter;
    private final TypeAdapter<String> headertimeAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      // The parameterised token makes each element read as TransactionResponse. The cast is needed
      // because the token comes back untyped.
      this.transactionsAdapter = (TypeAdapter<List<TransactionResponse>>) gson.getAdapter(TypeToken.getParameterized(List.class, TransactionResponse.class));
      this.headertimeAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, TransListModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("transactions");
      transactionsAdapter.write(jsonWriter, object.transactions());
      // headertime is written even when null, and it reads back through the same key.
      jsonWriter.name("headertime");
      headertimeAdapter.write(jsonWriter, object.headertime());
      jsonWriter.endObject();
    }

    @Override
    public TransListModel read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      List<TransactionResponse> transactions = null;
      String headertime = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null transactions or headertime is consumed and treated as absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "transactions": {
            transactions = transactionsAdapter.read(jsonReader);
            break;
          }
          case "headertime": {
            headertime = headertimeAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing or null "transactions" key fails here with NullPointerException "Null
      // transactions". An empty array gives an empty list and is accepted.
      return new AutoValue_TransListModel(transactions, headertime);
    }
  }
}
