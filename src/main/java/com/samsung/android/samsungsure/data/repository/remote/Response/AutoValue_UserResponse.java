/*
 * Converts UserResponse values to and from JSON objects with the keys loans, uid and did, and
 * holds the concrete value class that reading produces. GsonTypeAdapter looks up one delegate
 * adapter per property once, in its constructor. write then emits the keys in a fixed order. read
 * accepts the keys in any order and fills locals that become the constructor arguments. A JSON
 * null, whether at top level or as a property value, is handled the same way as an absent value.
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

final class AutoValue_UserResponse extends $AutoValue_UserResponse {
    public AutoValue_UserResponse(List<Loans> loans, String uid, int did) {
        super(loans, uid, did);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<UserResponse> {
        private final TypeAdapter<List<Loans>> loansAdapter;
        private final TypeAdapter<String> uidAdapter;
        private final TypeAdapter<Integer> didAdapter;
        public GsonTypeAdapter(Gson gson) {
            // Each list element is decoded by whatever adapter the Gson instance has for Loans.
            // The cast is needed because getParameterized yields an untyped TypeToken.
            this.loansAdapter = (TypeAdapter<List<Loans>>) gson.getAdapter(TypeToken.getParameterized(List.class, Loans.class));
            this.uidAdapter = gson.getAdapter(String.class);
            this.didAdapter = gson.getAdapter(Integer.class);
        }
        @SuppressWarnings("unchecked")
        @Override
        public void write(final JsonWriter jsonWriter, final UserResponse object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("loans");
            this.loansAdapter.write(jsonWriter, object.loans());
            jsonWriter.name("uid");
            this.uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("did");
            // did is boxed to Integer for the delegate, so it is always written as a number,
            // including 0.
            this.didAdapter.write(jsonWriter, object.did());
            jsonWriter.endObject();
        }
        @Override
        public UserResponse read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<Loans> newLoans = null;
            String newUid = null;
            // did stays 0 when the key is missing or null, so a 0 read back cannot be told apart
            // from an absent value. loans and uid stay null in the same cases.
            int newDid = 0;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed here, before the switch, so the Integer result at
                // newDid is never unboxed from null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "loans": {
                        newLoans = this.loansAdapter.read(jsonReader);
                        continue;
                    }
                    case "uid": {
                        newUid = this.uidAdapter.read(jsonReader);
                        continue;
                    }
                    case "did": {
                        newDid = this.didAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // The whole value of an unknown key is skipped, nested arrays and objects
                        // included, so the reader stays aligned for the next name.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_UserResponse(newLoans, newUid, newDid);
        }
    }
}
