/*
 * Reads and writes XSellBankDetails as a JSON object with the string keys accountNumber and
 * bankName, and supplies the value class that reading constructs. write emits both keys in that
 * order through String delegates. read accepts them in any order, skips unknown keys and null
 * values, and passes whatever it found to the constructor; any key it did not find stays null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_XSellBankDetails extends $AutoValue_XSellBankDetails {
    public AutoValue_XSellBankDetails(String accountNumber, String bankName) {
        super(accountNumber, bankName);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<XSellBankDetails> {
        private final TypeAdapter<String> accountNumberAdapter;
        private final TypeAdapter<String> bankNameAdapter;
        public GsonTypeAdapter(Gson gson) {
            this.accountNumberAdapter = gson.getAdapter(String.class);
            this.bankNameAdapter = gson.getAdapter(String.class);
        }
        @SuppressWarnings("unchecked")
        @Override
        public void write(final JsonWriter jsonWriter, final XSellBankDetails object) throws IOException {
            // A null value is written as a JSON null rather than an empty object, which matches
            // the null that read returns for a JSON null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("accountNumber");
            this.accountNumberAdapter.write(jsonWriter, object.accountNumber());
            jsonWriter.name("bankName");
            this.bankNameAdapter.write(jsonWriter, object.bankName());
            jsonWriter.endObject();
        }
        @Override
        public XSellBankDetails read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String newAccountNumber = null;
            String newBankName = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null for either key is dropped here, so it ends up the same as a missing
                // key and the field stays null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "accountNumber": {
                        newAccountNumber = this.accountNumberAdapter.read(jsonReader);
                        continue;
                    }
                    case "bankName": {
                        newBankName = this.bankNameAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // Any other key is skipped as one whole value. If the same known key
                        // appears twice, the later value overwrites the earlier one.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Example: the input {"bankName":"X","extra":1} gives accountNumber null and bankName
            // X.
            return new AutoValue_XSellBankDetails(newAccountNumber, newBankName);
        }
    }
}
