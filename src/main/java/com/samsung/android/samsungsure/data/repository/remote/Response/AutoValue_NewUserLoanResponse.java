/*
 * Wraps a list of NewUserLoan under a single items key and converts it to and from JSON. The list
 * delegate is obtained once from Gson using a parameterized List<NewUserLoan> type, so each array
 * element passes through whatever adapter Gson resolves for NewUserLoan.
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

final class AutoValue_NewUserLoanResponse extends $AutoValue_NewUserLoanResponse {
  public AutoValue_NewUserLoanResponse(List<NewUserLoan> items) {
    super(items);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<NewUserLoanResponse> {
    private final TypeAdapter<List<NewUserLoan>> itemsAdapter;

    public GsonTypeAdapter(Gson gson) {
      // TypeToken.getParameterized returns a wildcard-typed token, so the adapter Gson gives back
      // needs this unchecked cast to the List type.
      this.itemsAdapter = (TypeAdapter<List<NewUserLoan>>) gson.getAdapter(TypeToken.getParameterized(List.class, NewUserLoan.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, NewUserLoanResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("items");
      itemsAdapter.write(jsonWriter, object.items());
      jsonWriter.endObject();
    }

    @Override
    public NewUserLoanResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // If items is absent or null, the constructor receives null rather than an empty list. An
      // empty JSON array gives an empty list.
      List<NewUserLoan> items = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "items": {
            items = itemsAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_NewUserLoanResponse(
          items);
    }
  }
}
