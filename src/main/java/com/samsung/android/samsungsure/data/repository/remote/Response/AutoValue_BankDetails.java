/*
 * Maps BankDetails to and from a JSON object with "accountId" and "name" string members. Both
 * field adapters come from the same Gson String lookup at construction. Write always emits the two
 * names in that fixed order, while read accepts them in any order and then builds the instance
 * through the two-argument constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_BankDetails extends $AutoValue_BankDetails {

  public AutoValue_BankDetails(String accountId, String name) {
    super(accountId, name);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<BankDetails> {

    private final TypeAdapter<String> accountIdAdapter;
    private final TypeAdapter<String> nameAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.accountIdAdapter = gson.getAdapter(String.class);
      this.nameAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, BankDetails object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("accountId");
      accountIdAdapter.write(jsonWriter, object.accountId());
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.name());
      jsonWriter.endObject();
    }

    @Override
    public BankDetails read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String accountId = null;
      String name = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is JSON null is consumed and left at its null default, so {"name":
        // null} and an object without "name" both produce a null name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "accountId": {
            accountId = accountIdAdapter.read(jsonReader);
            break;
          }
          case "name": {
            name = nameAdapter.read(jsonReader);
            break;
          }
          // Unrecognised members are skipped whole, nested objects included, and a repeated key
          // overwrites the earlier value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_BankDetails(accountId, name);
    }
  }
}
