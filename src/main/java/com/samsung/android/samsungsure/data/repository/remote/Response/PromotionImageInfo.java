/*
 * Immutable value type for one promotion image, holding a path string and a type string, either of
 * which may be null; instances come from the builder or from Gson through the adapter returned by
 * typeAdapter.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PromotionImageInfo {

    public static Builder builder() {
        return new AutoValue_PromotionImageInfo.Builder();
    }

    @Nullable
    public abstract String imgPath();

    @Nullable
    public abstract String imgType();

    /**
     * Gson uses this adapter to read and write the two strings under their property names, so JSON
     * with neither key still yields an instance with both null.
     */
    public static TypeAdapter<PromotionImageInfo> typeAdapter(Gson gson) {
        return new AutoValue_PromotionImageInfo.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder imgPath(String imgPath);

        Builder imgType(String imgType);

        PromotionImageInfo build();

    }
}
