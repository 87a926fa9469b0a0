/*
 * Reads and writes a Contract whose only member, "agreement", is a nested object. The field's type
 * is the Agreement class from the domain.model package, not the Response package's Agreement. Gson
 * therefore resolves whichever adapter it has for that domain class, and this adapter only wraps
 * it in the outer object.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Contract extends $AutoValue_Contract {

  public AutoValue_Contract(com.samsung.android.samsungsure.domain.model.Agreement agreement) {
    super(agreement);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Contract> {

    private final TypeAdapter<com.samsung.android.samsungsure.domain.model.Agreement> agreementAdapter;
    public GsonTypeAdapter(Gson gson) {
      this.agreementAdapter = gson.getAdapter(com.samsung.android.samsungsure.domain.model.Agreement.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Contract object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("agreement");
      agreementAdapter.write(jsonWriter, object.agreement());
      jsonWriter.endObject();
    }

    @Override
    public Contract read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null Contract, while a null or missing agreement yields a
      // Contract holding null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      com.samsung.android.samsungsure.domain.model.Agreement agreement = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // For input {"agreement":{...},"other":1}, the inner object goes to agreementAdapter,
        // "other" is skipped, and the result is a Contract with that agreement.
        switch (_name) {
          case "agreement": {
            agreement = agreementAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Contract(agreement);
    }
  }
}
