/*
 * Value holding an account id and a name, both optional, built through Builder or converted to and
 * from JSON by the adapter from typeAdapter.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class BankDetails {
    @Nullable
    public abstract String accountId();

    @Nullable
    public abstract String name();

    @AutoValue.Builder
    public interface Builder {
        Builder accountId(String value);

        Builder name(String value);

        BankDetails build();
    }

    @NonNull
    public static Builder builder() {
        return new AutoValue_BankDetails.Builder();
    }

    /**
     * Each call creates a new adapter for the given Gson instance. The builder route and the JSON
     * route both end in an AutoValue_BankDetails.
     */
    public static TypeAdapter<BankDetails> typeAdapter(Gson gson) {
        return new AutoValue_BankDetails.GsonTypeAdapter(gson);
    }
}
