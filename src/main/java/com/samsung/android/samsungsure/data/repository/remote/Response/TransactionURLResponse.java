/*
 * Immutable value type for a transaction reply that carries a transactUrl alongside the
 * transaction id, an optional pgId and the amount. AutoValue rejects null for the id and URL, and
 * build() fails if either or the amount is left unset.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TransactionURLResponse {

    @NonNull
    public static Builder builder() {
        return new AutoValue_TransactionURLResponse.Builder();
    }

    @NonNull
    public abstract String transactId();

    @NonNull
    public abstract String transactUrl();

    /**
     * May be null, so callers must check it before use.
     */
    @Nullable
    public abstract String pgId();

    /**
     * Primitive int, never null, so a missing value is only caught by the builder.
     */
    @NonNull
    public abstract int transactAmount();

    @NonNull
    public static TypeAdapter<TransactionURLResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_TransactionURLResponse.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder transactId(String transactId);

        Builder transactUrl(String transactUrl);

        Builder pgId(String pgId);

        Builder transactAmount(int transactAmount);

        TransactionURLResponse build();

    }
}
