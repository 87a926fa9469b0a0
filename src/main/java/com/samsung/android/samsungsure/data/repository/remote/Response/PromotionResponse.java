/*
 * Immutable value type for one promotion: a numeric id, start and end date strings, a name, a
 * ctype, a required list of PromotionImageInfo, and an optional PromotionTextInfo list and
 * PromotionExtraInfo. Instances come from the builder or from the generated Gson adapter.
 * AutoValue rejects null for every property without @Nullable, so only text and extra may be
 * absent.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class PromotionResponse {

    public static Builder builder() {
        return new AutoValue_PromotionResponse.Builder();
    }

    /**
     * Primitive long, so it is never null, but a builder that never sets it fails at build().
     */
    public abstract long Id();

    @NonNull
    public abstract String startDate();

    @NonNull
    public abstract String endDate();

    /**
     * May be null, unlike image, so callers must check it before iterating.
     */
    @Nullable
    public abstract List<PromotionTextInfo> text();

    @NonNull
    public abstract List<PromotionImageInfo> image();

    @NonNull
    public abstract String name();

    @NonNull
    public abstract String ctype();

    @Nullable
    public abstract PromotionExtraInfo extra();

    public static TypeAdapter<PromotionResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_PromotionResponse.GsonTypeAdapter(gson);
    }

    /**
     * build() throws if Id, the dates, image, name or ctype was never set.
     */
    @AutoValue.Builder
    public interface Builder {

        Builder Id(long Id);

        Builder startDate(String startDate);

        Builder endDate(String endDate);

        Builder text(List<PromotionTextInfo> text);

        Builder image(List<PromotionImageInfo> image);

        Builder name(String name);

        Builder ctype(String ctype);

        Builder extra(PromotionExtraInfo extra);

        PromotionResponse build();

    }
}
