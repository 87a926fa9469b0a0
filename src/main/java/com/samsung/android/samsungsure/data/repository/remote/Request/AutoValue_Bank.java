/*
 * Supplies the concrete Bank class and its Gson adapter, with four string properties: bank name,
 * banking name, account number and IFSC. The constructor forwards all four to $AutoValue_Bank. The
 * adapter writes them as a flat JSON object and reads them back by exact key name, then builds a
 * new instance from the values it found.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Bank extends $AutoValue_Bank {

  public AutoValue_Bank(
      String bankName,
      String bankingName,
      String accountNumber,
      String IFSC) {
    // Passes every value unchanged to the superclass constructor.
    super(bankName, bankingName, accountNumber, IFSC);
  }

  /**
   * All four properties share the String adapter obtained from the same Gson, fetched once in the
   * constructor.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<Bank> {
      private final TypeAdapter<String> bankNameAdapter;
      private final TypeAdapter<String> bankingNameAdapter;
      private final TypeAdapter<String> accountNumberAdapter;
      private final TypeAdapter<String> IFSCAdapter;

      public GsonTypeAdapter(Gson gson) {
          bankNameAdapter = gson.getAdapter(String.class);
          bankingNameAdapter = gson.getAdapter(String.class);
          accountNumberAdapter = gson.getAdapter(String.class);
          IFSCAdapter = gson.getAdapter(String.class);
      }

      @Override
      public void write(JsonWriter jsonWriter, Bank object) throws IOException {
        // A null Bank is written as JSON null.
        if (object == null) {
          jsonWriter.nullValue();
          return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("bankName");
        bankNameAdapter.write(jsonWriter, object.bankName());
        jsonWriter.name("bankingName");
        bankingNameAdapter.write(jsonWriter, object.bankingName());
        jsonWriter.name("accountNumber");
        accountNumberAdapter.write(jsonWriter, object.accountNumber());
        // The key is written in upper case exactly as IFSC. Reading matches key names
        // case-sensitively, so a key spelled ifsc would fall to the default branch and be skipped.
        jsonWriter.name("IFSC");
        IFSCAdapter.write(jsonWriter, object.IFSC());
        jsonWriter.endObject();
      }

      @Override
      public Bank read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          return null;
        }
        jsonReader.beginObject();
        String bankName = null;
        String bankingName = null;
        String accountNumber = null;
        String IFSC = null;

        while (jsonReader.hasNext()) {
          String _name = jsonReader.nextName();
          // A null value is consumed and the key ignored, which leaves that property as null.
          if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            continue;
          }
          switch (_name) {
            case "bankName":
              bankName = bankNameAdapter.read(jsonReader);
              break;
            case "bankingName":
              bankingName = bankingNameAdapter.read(jsonReader);
              break;
            case "accountNumber":
              accountNumber = accountNumberAdapter.read(jsonReader);
              break;
            case "IFSC":
              IFSC = IFSCAdapter.read(jsonReader);
              break;
            // Unknown keys are skipped with skipValue, which also consumes nested objects or
            // arrays.
            default:
              jsonReader.skipValue();
              break;
          }
        }
        jsonReader.endObject();
        // Any property missing from the JSON reaches the constructor as null.
        return new AutoValue_Bank(
            bankName,
            bankingName,
            accountNumber,
            IFSC);
      }
  }

}
