/*
 * Immutable value type for a purchase: id, purchaseState and state strings plus a map of string
 * data. Every property is required, so AutoValue rejects a null value from the builder or from
 * Gson decoding.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.HashMap;

@AutoValue
public abstract class PurchaseRes {
    public static Builder builder() {
        return new AutoValue_PurchaseRes.Builder();
    }

    public abstract String purchaseId();

    public abstract String purchaseState();

    /**
     * Declared as HashMap rather than Map, so Gson builds a HashMap for the data object and
     * callers must pass one.
     */
    public abstract HashMap<String, String> data();
    public abstract String state();

    public static TypeAdapter<PurchaseRes> typeAdapter(Gson gson) {
        return new AutoValue_PurchaseRes.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder purchaseId(String purchaseId);

        Builder purchaseState(String purchaseState);

        Builder data(HashMap<String, String> data);

        Builder state(String state);

        PurchaseRes build();

    }
}
