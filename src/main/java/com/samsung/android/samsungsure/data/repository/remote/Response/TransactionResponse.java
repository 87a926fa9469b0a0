/*
 * Immutable value type for one transaction: id, mode, amount, date, status and type, plus an
 * optional pgId. Every property but pgId is required, so AutoValue rejects null for it. Instances
 * come from the builder or the generated Gson adapter, and TransListResponse holds a list of them.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TransactionResponse {

    @NonNull
    public static Builder builder() {
        return new AutoValue_TransactionResponse.Builder();
    }

    @NonNull
    public abstract String transactId();

    @NonNull
    public abstract String transactMode();

    /**
     * The only property that may be null.
     */
    @Nullable
    public abstract String pgId();

    /**
     * Primitive int, so it is never null and holds whole units only; a builder that never sets it
     * fails at build().
     */
    @NonNull
    public abstract int transactAmount();

    @NonNull
    public abstract String transactDate();

    @NonNull
    public abstract String transactionStatus();

    @NonNull
    public abstract String transactionType();

    @NonNull
    public static TypeAdapter<TransactionResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_TransactionResponse.GsonTypeAdapter(gson);
    }

    /**
     * build() throws if any required string or transactAmount was never set.
     */
    @AutoValue.Builder
    public interface Builder {

        Builder transactId(String transactId);

        Builder transactMode(String transactMode);

        Builder pgId(String pgId);

        Builder transactAmount(int transactAmount);

        Builder transactDate(String transactDate);

        Builder transactionStatus(String transactionStatus);

        Builder transactionType(String transactionType);

        TransactionResponse build();

    }
}
