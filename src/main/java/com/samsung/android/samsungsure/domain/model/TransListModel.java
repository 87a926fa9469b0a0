/*
 * Immutable container of transaction responses plus a headertime string, built through the builder
 * or deserialized by Gson with the generated type adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionResponse;

import java.util.List;

@AutoValue
public abstract class TransListModel {

    /**
     * Required property: a null list is rejected and build() throws if it is unset, so an empty
     * list must be passed explicitly when there are no transactions.
     */
    @NonNull
    public abstract List<TransactionResponse> transactions();

    @NonNull
    public abstract String headertime();

    @NonNull
    public static Builder builder() {
        return new AutoValue_TransListModel.Builder();
    }

    @NonNull
    public static TypeAdapter<TransListModel> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_TransListModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {
        Builder transactions(List<TransactionResponse> transactions);

        Builder headertime(String headertime);

        TransListModel build();
    }

}
