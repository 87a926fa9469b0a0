/*
 * Result holding DOUrl, preDOUrl, order, loan and purchase identifiers, and a purchase state, all
 * as nullable strings.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class DOResponse {
    @Nullable
    public abstract String DOUrl();

    @Nullable
    public abstract String orderId();

    @Nullable
    public abstract String loanId();

    @Nullable
    public abstract String purchaseId();

    /**
     * purchaseState is free text here. LoanAgreementRes carries a purchaseId and a purchaseState
     * of the same shape.
     */
    @Nullable
    public abstract String purchaseState();
    @Nullable
    public abstract String preDOUrl();

    @AutoValue.Builder
    public interface Builder {
        Builder DOUrl(String value);

        Builder orderId(String value);

        Builder loanId(String value);

        Builder purchaseId(String value);

        Builder purchaseState(String value);

        Builder preDOUrl(String value);

        DOResponse build();
    }

    @NonNull
    public static Builder builder() {
        return new AutoValue_DOResponse.Builder();
    }

    @NonNull
    public static TypeAdapter<DOResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_DOResponse.GsonTypeAdapter(gson);
    }
}
