/*
 * Immutable value type for one promotion text entry, a ttype string paired with a tvalue string,
 * both optional; PromotionResponse holds a list of these.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PromotionTextInfo {

    public static Builder builder() {
        return new AutoValue_PromotionTextInfo.Builder();
    }

    @Nullable
    public abstract String ttype();

    @Nullable
    public abstract String tvalue();

    /**
     * The generated adapter maps both strings by property name and leaves missing ones null.
     */
    public static TypeAdapter<PromotionTextInfo> typeAdapter(Gson gson) {
        return new AutoValue_PromotionTextInfo.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder ttype(String ttype);

        Builder tvalue(String tvalue);

        PromotionTextInfo build();

    }
}
