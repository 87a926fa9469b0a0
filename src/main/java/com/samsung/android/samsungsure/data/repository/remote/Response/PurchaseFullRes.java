/*
 * Immutable value type for a purchase: its id, purchaseState and state strings, a map of string
 * data and the bank details as an XSellBankDetails. No property is marked @Nullable, so AutoValue
 * rejects null for every one, and build() or Gson decoding fails if any value is missing.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.HashMap;

@AutoValue
public abstract class PurchaseFullRes {
    public static Builder builder() {
        return new AutoValue_PurchaseFullRes.Builder();
    }

    public abstract String purchaseId();

    public abstract String purchaseState();

    public abstract HashMap<String, String> data();

    /**
     * Required nested object, though its own accountNumber and bankName may each be null.
     */
    public abstract XSellBankDetails bank();
    public abstract String state();

    public static TypeAdapter<PurchaseFullRes> typeAdapter(Gson gson) {
        return new AutoValue_PurchaseFullRes.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder purchaseId(String purchaseId);

        Builder purchaseState(String purchaseState);

        Builder data(HashMap<String, String> data);

        Builder bank(XSellBankDetails bankDetails);

        Builder state(String state);

        PurchaseFullRes build();

    }
}
