/*
 * Immutable value type wrapping the list of TransactionResponse entries returned for a transaction
 * listing; decoding goes through the generated Gson adapter, which reads each element with the
 * TransactionResponse adapter.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class TransListResponse {

    @NonNull
    public static Builder builder() {
        return new AutoValue_TransListResponse.Builder();
    }

    /**
     * Gson reads this list from the JSON key given in SerializedName, not from the name
     * transactions; AutoValue rejects null, so the key must be present.
     */
    @SerializedName(" ")
    @NonNull
    public abstract List<TransactionResponse> transactions();

    @NonNull
    public static TypeAdapter<TransListResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_TransListResponse.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder transactions(List<TransactionResponse> transactions);

        TransListResponse build();
    }
}
