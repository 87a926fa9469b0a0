/*
 * Converts AddonDetails values to and from JSON objects using Gson's streaming reader and writer.
 * AutoValue_AddonDetails is the concrete value class and forwards all eight fields to its parent
 * constructor. Its GsonTypeAdapter writes every field under a key equal to its accessor name and
 * reads the keys back in any order. The adapter fetches its String and Integer delegates once from
 * a Gson instance. read() then builds a new AutoValue_AddonDetails from whichever keys it found.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AddonDetails extends $AutoValue_AddonDetails {

    public AutoValue_AddonDetails(
            String AddonType,
            String Name,
            String PolicyId,
            String Description,
            String BuyBackDate,
            int loanAmount,
            int price,
            String url) {
        super(AddonType, Name, PolicyId, Description, BuyBackDate, loanAmount, price, url);
    }

    /**
     * Keeps no state beyond the delegate adapters fetched in its constructor; returned by
     * AddonDetails.typeAdapter.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<AddonDetails> {

        private final TypeAdapter<String> AddonTypeAdapter;
        private final TypeAdapter<String> NameAdapter;
        private final TypeAdapter<String> PolicyIdAdapter;
        private final TypeAdapter<String> DescriptionAdapter;
        private final TypeAdapter<String> BuyBackDateAdapter;
        private final TypeAdapter<Integer> loanAmountAdapter;
        private final TypeAdapter<Integer> priceAdapter;
        private final TypeAdapter<String> urlAdapter;

        /**
         * The delegates are looked up once here instead of on every read or write.
         */
        public GsonTypeAdapter(Gson gson) {
            AddonTypeAdapter = gson.getAdapter(String.class);
            NameAdapter = gson.getAdapter(String.class);
            PolicyIdAdapter = gson.getAdapter(String.class);
            DescriptionAdapter = gson.getAdapter(String.class);
            BuyBackDateAdapter = gson.getAdapter(String.class);
            loanAmountAdapter = gson.getAdapter(Integer.class);
            priceAdapter = gson.getAdapter(Integer.class);
            urlAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, AddonDetails object) throws IOException {
            // A null AddonDetails is written as JSON null, not as an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Every field is written, so null strings appear as explicit nulls unless the
            // JsonWriter is set not to serialize nulls.
            jsonWriter.beginObject();
            jsonWriter.name("AddonType");
            AddonTypeAdapter.write(jsonWriter, object.AddonType());
            jsonWriter.name("Name");
            NameAdapter.write(jsonWriter, object.Name());

            jsonWriter.name("PolicyId");
            PolicyIdAdapter.write(jsonWriter, object.PolicyId());
            jsonWriter.name("Description");
            DescriptionAdapter.write(jsonWriter, object.Description());
            jsonWriter.name("BuyBackDate");
            BuyBackDateAdapter.write(jsonWriter, object.BuyBackDate());

            jsonWriter.name("loanAmount");
            // The int is boxed to Integer for the delegate adapter.
            loanAmountAdapter.write(jsonWriter, object.loanAmount());

            jsonWriter.name("price");
            priceAdapter.write(jsonWriter, object.price());

            jsonWriter.name("url");
            urlAdapter.write(jsonWriter, object.url());

            jsonWriter.endObject();

        }

        @Override
        public AddonDetails read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object reads back as a null AddonDetails.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String AddonType = null;
            String Name = null;
            String PolicyId = null;
            String Description = null;
            String BuyBackDate = null;
            // These defaults stay when a key is absent or null. For example, {"Name":"x"} gives
            // Name x, loanAmount 0, price 0, and every other string null.
            int loanAmount = 0;
            int price = 0;
            String url = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is JSON null is consumed and skipped, leaving that field's
                // default; this also keeps the int fields from receiving null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys match case-sensitively, so "addonType" falls through to default and is
                // ignored.
                switch (_name) {
                    case "AddonType": {
                        AddonType = AddonTypeAdapter.read(jsonReader);
                        break;
                    }
                    case "Name": {
                        Name = NameAdapter.read(jsonReader);
                        break;
                    }
                    case "PolicyId": {
                        PolicyId = PolicyIdAdapter.read(jsonReader);
                        break;
                    }
                    case "Description": {
                        Description = DescriptionAdapter.read(jsonReader);
                        break;
                    }
                    case "BuyBackDate": {
                        BuyBackDate = BuyBackDateAdapter.read(jsonReader);
                        break;
                    }
                    case "loanAmount": {
                        // The Integer result is unboxed; a non-numeric value makes the delegate
                        // throw and the whole read fails.
                        loanAmount = loanAmountAdapter.read(jsonReader);
                        break;
                    }
                    case "price": {
                        price = priceAdapter.read(jsonReader);
                        break;
                    }
                    case "url": {
                        url = urlAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped along with their whole value, including nested
                    // objects or arrays, so extra fields do not break parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // Consumes the closing brace so the reader is positioned after this object for
            // whatever is read next.
            jsonReader.endObject();
            // If a key appears twice, the later value overwrites the earlier one, so the last
            // value for each key is the one passed here.
            return new AutoValue_AddonDetails(
                    AddonType,
                    Name,
                    PolicyId,
                    Description,
                    BuyBackDate,
                    loanAmount,
                    price, url);

        }
    }
}
