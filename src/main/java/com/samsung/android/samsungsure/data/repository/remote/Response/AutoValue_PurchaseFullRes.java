/*
 * Converts a purchase result JSON object to and from an immutable value via Gson. The object holds
 * three id/state strings, a string-to-string data map and a nested bank object. The constructor
 * resolves five delegate adapters once, including a parameterized HashMap adapter and whatever
 * adapter the Gson instance supplies for XSellBankDetails. write emits the five keys in a fixed
 * order; read accepts them in any order, ignores unknown keys and leaves missing or null ones as
 * null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

final class AutoValue_PurchaseFullRes extends $AutoValue_PurchaseFullRes {

    public AutoValue_PurchaseFullRes(final String purchaseId, final String purchaseState, final String state,
                                     final HashMap<String, String> data, final XSellBankDetails bank) {
        super(purchaseId, purchaseState, state, data, bank);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<PurchaseFullRes> {
        private final TypeAdapter<String> purchaseIdAdapter;
        private final TypeAdapter<String> purchaseStateAdapter;
        private final TypeAdapter<String> stateAdapter;
        private final TypeAdapter<HashMap<String, String>> dataAdapter;
        private final TypeAdapter<XSellBankDetails> bankAdapter;

        @SuppressWarnings("unchecked")
        public GsonTypeAdapter(final Gson gson) {
            this.purchaseIdAdapter = gson.getAdapter(String.class);
            this.purchaseStateAdapter = gson.getAdapter(String.class);
            this.stateAdapter = gson.getAdapter(String.class);
            // getParameterized supplies the full HashMap<String, String> type, so Gson's map
            // adapter builds a HashMap and reads each value as a String. The cast is unchecked
            // because getAdapter returns a wildcard-typed adapter.
            this.dataAdapter = (TypeAdapter<HashMap<String, String>>) gson.getAdapter(TypeToken.getParameterized(HashMap.class, String.class, String.class));
            this.bankAdapter = gson.getAdapter(XSellBankDetails.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(final JsonWriter out, final PurchaseFullRes object) throws IOException {
            if (object == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("purchaseId");
            this.purchaseIdAdapter.write(out, object.purchaseId());
            out.name("purchaseState");
            this.purchaseStateAdapter.write(out, object.purchaseState());
            out.name("state");
            this.stateAdapter.write(out, object.state());
            out.name("data");
            // A null data map or bank is passed to its adapter as null rather than skipped, so the
            // key's presence depends on the writer's null-serialization setting.
            this.dataAdapter.write(out, object.data());
            out.name("bank");
            this.bankAdapter.write(out, object.bank());
            out.endObject();
        }

        @Override
        @SuppressWarnings("incomplete-switch")
        public PurchaseFullRes read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            in.beginObject();
            String purchaseId = null;
            String purchaseState = null;
            String state = null;
            HashMap<String, String> data = null;
            XSellBankDetails bank = null;
            while (in.hasNext()) {
                String _name = in.nextName();
                // Null values are consumed and skipped, so a null and an absent key give the same
                // null field.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    continue;
                }
                switch (_name) {
                    case "purchaseId":
                        purchaseId = this.purchaseIdAdapter.read(in);
                        break;
                    case "purchaseState":
                        purchaseState = this.purchaseStateAdapter.read(in);
                        break;
                    case "state":
                        state = this.stateAdapter.read(in);
                        break;
                    case "data":
                        // Gson's map adapter rejects a key that repeats inside the data object by
                        // throwing. The outer loop behaves differently: a repeated top-level key
                        // just overwrites the earlier value.
                        data = this.dataAdapter.read(in);
                        break;
                    case "bank":
                        bank = this.bankAdapter.read(in);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
            return new AutoValue_PurchaseFullRes(purchaseId, purchaseState, state, data, bank);
        }
    }

}
