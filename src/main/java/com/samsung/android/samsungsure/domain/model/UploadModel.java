/*
 * Immutable upload result pairing a docId with a nested PurchaseModel, created by the builder or
 * by Gson through the generated type adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UploadModel {

    @Nullable
    public abstract String docId();

    @Nullable
    public abstract PurchaseModel purchaseres();

    @NonNull
    public static Builder builder() {
        return new AutoValue_UploadModel.Builder();
    }

    @NonNull
    public static TypeAdapter<UploadModel> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_UploadModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder docId(String docId);

        Builder purchaseres(PurchaseModel purchaseres);

        UploadModel build();
    }
}
