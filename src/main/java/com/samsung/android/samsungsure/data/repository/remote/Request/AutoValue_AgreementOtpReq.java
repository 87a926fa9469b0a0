/*
 * Supplies the concrete AgreementOtpReq class and its Gson adapter. The constructor only forwards
 * otp to $AutoValue_AgreementOtpReq. The adapter writes the value as a one-key JSON object and
 * reads the otp key back, ignoring every other key.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_AgreementOtpReq extends $AutoValue_AgreementOtpReq {
    public AutoValue_AgreementOtpReq(String otp) {
        super(otp);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<AgreementOtpReq> {
        private final TypeAdapter<String> otpAdapter;


        public GsonTypeAdapter(Gson gson) {
            otpAdapter = gson.getAdapter(String.class);
        }

        @Override
        public void write(JsonWriter jsonWriter, AgreementOtpReq object) throws IOException {
            // A null request is written as JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("otp");
            otpAdapter.write(jsonWriter, object.otp());
            jsonWriter.endObject();
        }

        @Override
        public AgreementOtpReq read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String otp = null;


            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null for a key is consumed and skipped, so {"otp":null} leaves otp as
                // null when the object is built.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "otp":
                        otp = otpAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys are skipped, so {"otp":"1234","x":5} still yields otp
                        // "1234".
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return new AutoValue_AgreementOtpReq(otp);
        }
    }
}
