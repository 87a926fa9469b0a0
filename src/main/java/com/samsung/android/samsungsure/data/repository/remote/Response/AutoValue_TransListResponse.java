/*
 * Serializes a TransListResponse, which holds a list of TransactionResponse entries, as a JSON
 * object whose one recognised key is a single space character. The list is handled by a
 * List<TransactionResponse> delegate that Gson builds, and that delegate uses whatever adapter
 * Gson resolves for each element. Other keys are skipped on read, and a top-level JSON null reads
 * back as null.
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

final class AutoValue_TransListResponse extends $AutoValue_TransListResponse {

  public AutoValue_TransListResponse(
      List<TransactionResponse> transactions) {
    super(transactions);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<TransListResponse> {

    private final TypeAdapter<List<TransactionResponse>> transactionsAdapter;

    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      // The parameterized token lets Gson create a collection adapter for the element type; the
      // unchecked cast narrows the wildcard-typed result.
      this.transactionsAdapter = (TypeAdapter<List<TransactionResponse>>) gson.getAdapter(TypeToken.getParameterized(List.class, TransactionResponse.class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, TransListResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The list is stored under the name " ", a single space, and read back under the same name;
      // input that holds the list under any other key has it skipped, which leaves transactions
      // null.
      jsonWriter.name(" ");
      transactionsAdapter.write(jsonWriter, object.transactions());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public TransListResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      List<TransactionResponse> gsonTempTransactions = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          // A null list value is consumed and ignored, leaving the holder null.
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case " ":
          {
            List<TransactionResponse> transactions = transactionsAdapter.read(jsonReader);
            gsonTempTransactions = transactions;
            continue;
          }
          default:
          {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // An object with no matching key, such as {}, yields a value holding a null list rather than
      // an empty one.
      return new AutoValue_TransListResponse(
          gsonTempTransactions);
    }
  }
}
