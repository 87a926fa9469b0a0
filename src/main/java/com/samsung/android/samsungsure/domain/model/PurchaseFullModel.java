/*
 * Immutable purchase record with identifier and state strings, a string-to-string data map and
 * bank details, built through the builder or deserialized by Gson via the generated adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.samsung.android.samsungsure.data.repository.remote.Response.XSellBankDetails;

import java.util.HashMap;

@AutoValue
public abstract class PurchaseFullModel {
    public abstract String purchaseId();

    public abstract String state();

    public abstract String purchaseState();

    public abstract HashMap<String, String> data();

    public abstract XSellBankDetails bank();

    public static Builder builder() {
        return new AutoValue_PurchaseFullModel.Builder();
    }

    public static TypeAdapter<PurchaseFullModel> typeAdapter(Gson gson) {
        return new AutoValue_PurchaseFullModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {
        Builder data(HashMap<String, String> data);

        Builder purchaseId(String purchaseId);

        Builder state(String state);

        Builder purchaseState(String purchaseState);

        Builder bank(XSellBankDetails bank);

        PurchaseFullModel build();
    }

}
