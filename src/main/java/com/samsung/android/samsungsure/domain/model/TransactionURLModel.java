/*
 * Immutable description of a single transaction with its id, amount, type, date, mode, status,
 * pgId and URL, created by the builder or by Gson through the generated adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TransactionURLModel {

    @Nullable
    public abstract String transactionType();

    /**
     * transactId and transactAmount are the only required properties; build() throws if either is
     * unset, while every other property may stay null.
     */
    @NonNull
    public abstract String transactId();

    @Nullable
    public abstract String transactDate();

    @Nullable
    public abstract String transactMode();

    /**
     * Held as a primitive int, so unlike the nullable strings around it this value can never be
     * null.
     */
    @NonNull
    public abstract int transactAmount();

    @Nullable
    public abstract String pgId();

    @Nullable
    public abstract String transactionStatus();

    @Nullable
    public abstract String transactUrl();

    @NonNull
    public static Builder builder() {
        return new AutoValue_TransactionURLModel.Builder();
    }

    @NonNull
    public static TypeAdapter<TransactionURLModel> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_TransactionURLModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder transactionType(String transactionType);

        Builder transactId(String transactId);

        Builder transactDate(String transactDate);

        Builder transactMode(String transactMode);

        Builder transactAmount(int transactAmount);

        Builder pgId(String pgId);

        Builder transactionStatus(String transactionStatus);

        Builder transactUrl(String transactUrl);

        TransactionURLModel build();
    }
}
