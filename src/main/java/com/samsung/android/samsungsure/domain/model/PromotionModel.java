/*
 * Immutable wrapper around a list of promotion responses, filled either by the builder or by Gson
 * through the generated type adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;

import java.util.List;

@AutoValue
public abstract class PromotionModel {

    @Nullable
    public abstract List<PromotionResponse> promotionDetails();

    public static Builder builder() {
        return new AutoValue_PromotionModel.Builder();
    }

    public static TypeAdapter<PromotionModel> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_PromotionModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {
        Builder promotionDetails(List<PromotionResponse> promotionDetails);

        PromotionModel build();
    }
}
