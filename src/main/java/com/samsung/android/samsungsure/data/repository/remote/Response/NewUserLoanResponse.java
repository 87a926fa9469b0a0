/*
 * Wraps a nullable list of NewUserLoan items read from the JSON key items.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class NewUserLoanResponse {
    public static Builder builder() {
        return new AutoValue_NewUserLoanResponse.Builder();
    }

    /**
     * items may be null as well as empty, so code that reads it must handle both cases before
     * iterating.
     */
    @SerializedName("items")
    @Nullable
    public abstract List<NewUserLoan> items();

    @AutoValue.Builder
    public interface Builder {
        Builder items(List<NewUserLoan> value);

        NewUserLoanResponse build();
    }

    public static TypeAdapter<NewUserLoanResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_NewUserLoanResponse.GsonTypeAdapter(gson);
    }
}
