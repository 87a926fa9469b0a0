/*
 * Immutable purchase record holding an id, two state strings and a string-to-string data map,
 * produced by the builder or parsed by Gson through the generated adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.HashMap;

@AutoValue
public abstract class PurchaseModel {
    public abstract String purchaseId();

    public abstract String state();

    public abstract String purchaseState();

    public abstract HashMap<String, String> data();

    public static Builder builder() {
        return new AutoValue_PurchaseModel.Builder();
    }

    public static TypeAdapter<PurchaseModel> typeAdapter(Gson gson) {
        return new AutoValue_PurchaseModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder

    public interface Builder {
        Builder data(HashMap<String, String> data);

        Builder purchaseId(String purchaseId);

        Builder state(String state);

        Builder purchaseState(String purchaseState);

        PurchaseModel build();
    }
}
