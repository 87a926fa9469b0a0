/*
 * Immutable JSON body holding purchaseType, nbfcLoanId and campaignId strings, serialized through
 * its Gson type adapter.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PurchaseInitReq {

    public static Builder builder() {
        return new $AutoValue_PurchaseInitReq.Builder();
    }

    public static TypeAdapter<PurchaseInitReq> typeAdapter(Gson gson) {
        return new AutoValue_PurchaseInitReq.GsonTypeAdapter(gson);
    }

    /**
     * All three are required; the builder throws if any is passed null or left unset.
     */
    public abstract String purchaseType();

    public abstract String nbfcLoanId();

    public abstract String campaignId();

    @AutoValue.Builder
    public interface Builder {
        Builder purchaseType(String s);

        Builder nbfcLoanId(String s);

        Builder campaignId(String s);

        PurchaseInitReq build();
    }
}
