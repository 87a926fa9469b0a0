/*
 * Supplies the concrete Address class and its Gson adapter. The constructor only forwards all ten
 * values to $AutoValue_Address. GsonTypeAdapter writes an Address as a flat JSON object with one
 * key per property, in a fixed order. It reads such an object back field by field, then builds a
 * new instance from whatever values it found.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Address extends $AutoValue_Address {

    public AutoValue_Address(
            String tag,
            String streetAddress,
            String landmark,
            int pin,
            String city,
            String state,
            String country,
            double geoLat,
            double geoLon,
            float posRange) {
        // Passes every value straight to the superclass constructor without any further work.
        super(tag, streetAddress, landmark, pin, city, state, country, geoLat, geoLon, posRange);
    }

    /**
     * The per-field adapters are looked up once from the given Gson, so any adapters registered
     * there for String, Integer, Double or Float are used for every read and write.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<Address> {
        private final TypeAdapter<String> tagAdapter;
        private final TypeAdapter<String> streetAddressAdapter;
        private final TypeAdapter<String> landmarkAdapter;
        private final TypeAdapter<Integer> pinAdapter;
        private final TypeAdapter<String> cityAdapter;
        private final TypeAdapter<String> stateAdapter;
        private final TypeAdapter<String> countryAdapter;
        private final TypeAdapter<Double> geoLatAdapter;
        private final TypeAdapter<Double> geoLonAdapter;

        private final TypeAdapter<Float> posRangeAdapter;


        public GsonTypeAdapter(Gson gson) {
            tagAdapter = gson.getAdapter(String.class);
            streetAddressAdapter = gson.getAdapter(String.class);
            landmarkAdapter = gson.getAdapter(String.class);
            // The primitive properties use boxed adapters: values are autoboxed on write and
            // unboxed on read.
            pinAdapter = gson.getAdapter(Integer.class);
            cityAdapter = gson.getAdapter(String.class);
            stateAdapter = gson.getAdapter(String.class);
            countryAdapter = gson.getAdapter(String.class);
            geoLatAdapter = gson.getAdapter(Double.class);
            geoLonAdapter = gson.getAdapter(Double.class);
            posRangeAdapter = gson.getAdapter(Float.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, Address object) throws IOException {
            // A null Address is written as JSON null instead of an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All ten keys are written in declaration order, from tag through posRange.
            jsonWriter.beginObject();
            jsonWriter.name("tag");
            tagAdapter.write(jsonWriter, object.tag());
            jsonWriter.name("streetAddress");
            streetAddressAdapter.write(jsonWriter, object.streetAddress());
            jsonWriter.name("landmark");
            landmarkAdapter.write(jsonWriter, object.landmark());
            jsonWriter.name("pin");
            pinAdapter.write(jsonWriter, object.pin());
            jsonWriter.name("city");
            cityAdapter.write(jsonWriter, object.city());
            jsonWriter.name("state");
            stateAdapter.write(jsonWriter, object.state());
            jsonWriter.name("country");
            countryAdapter.write(jsonWriter, object.country());
            jsonWriter.name("geoLat");
            geoLatAdapter.write(jsonWriter, object.geoLat());
            jsonWriter.name("geoLon");
            geoLonAdapter.write(jsonWriter, object.geoLon());
            jsonWriter.name("posRange");
            posRangeAdapter.write(jsonWriter, object.posRange());

            jsonWriter.endObject();
        }

        @Override
        public Address read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and gives null, which leaves the reader correctly
            // positioned for whatever follows.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String tag = null;
            String streetAddress = null;
            String landmark = null;
            String city = null;
            String state = null;
            String country = null;

            // Numeric properties start at zero, so a key that is absent or null yields 0 or 0.0.
            // For example, {"city":"X"} produces pin 0 and geoLat 0.0.
            int pin$value = 0;
            double geoLat$value = 0.0;
            double geoLon$value = 0.0;
            float posRange$value = 0;



            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and its key ignored before dispatch. Without this, the
                // boxed numeric adapters would return null and unboxing that null into pin$value
                // and similar fields would throw.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "tag":
                        tag = tagAdapter.read(jsonReader);
                        break;
                    case "streetAddress":
                        streetAddress = streetAddressAdapter.read(jsonReader);
                        break;
                    case "landmark":
                        landmark = landmarkAdapter.read(jsonReader);
                        break;
                    case "pin":
                        pin$value = pinAdapter.read(jsonReader);
                        break;
                    case "city":
                        city = cityAdapter.read(jsonReader);
                        break;
                    case "state":
                        state = stateAdapter.read(jsonReader);
                        break;
                    case "country":
                        country = countryAdapter.read(jsonReader);
                        break;
                    case "geoLat":
                        geoLat$value = geoLatAdapter.read(jsonReader);
                        break;
                    case "geoLon":
                        geoLon$value = geoLonAdapter.read(jsonReader);
                        break;
                    case "posRange":
                        posRange$value = posRangeAdapter.read(jsonReader);
                        break;
                    // Unknown keys are skipped, so extra server fields do not break parsing. If a
                    // key repeats, the last value read wins.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // String properties that never appeared are passed as null, and numeric ones as their
            // zero start values.
            jsonReader.endObject();
            return new AutoValue_Address(
            tag,
            streetAddress,
            landmark,
            pin$value,
            city,
            state,
            country,
            geoLat$value,
            geoLon$value,
                    posRange$value);
        }
    }
}
