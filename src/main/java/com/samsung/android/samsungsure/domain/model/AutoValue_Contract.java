/*
 * Serialises a Contract, whose only field is a nested Agreement, as {"agreement": ...} and reads
 * that shape back. The Agreement value goes to the adapter the given Gson returns for Agreement,
 * so the inner object's keys are decided there.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Contract extends $AutoValue_Contract {

  public AutoValue_Contract(
      final Agreement agreement) {
    super(agreement);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Contract> {
    private final TypeAdapter<Agreement> agreementAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.agreementAdapter = gson.getAdapter(Agreement.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Contract object) throws IOException {
      // A null Contract is written as JSON null; a Contract whose agreement is null still produces
      // an object, and its agreement is passed to the nested adapter as null.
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
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Agreement agreementValue = null;
      while(jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Checking for null here means the nested adapter is only called for a non-null value;
        // {"agreement":null} and {} both give a Contract with a null agreement.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
        }
        else {
          switch (_name) {
            case "agreement": {
              Agreement agreement = agreementAdapter.read(jsonReader);
              agreementValue = agreement;
              break;
            }
            default: {
              jsonReader.skipValue();
              break;
            }
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Contract(agreementValue);
    }
  }

}
