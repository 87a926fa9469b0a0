/*
 * Result of an image request: optional status, message and faceUrlSource strings, plus a required
 * int code.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ImageResponse {

    @Nullable
   public abstract String status();

    @Nullable
    public abstract String message();

    @Nullable
    public abstract String faceUrlSource();

    /**
     * code is primitive, so it is always present and only the three strings can be null. A builder
     * that never sets code fails in build().
     */
    public abstract int code();
    @AutoValue.Builder
    public interface Builder {
        Builder status(String status);

        Builder message(String message);

        /**
         * The builder's parameter names only mirror the properties; the method name alone decides
         * which property is set.
         */
        Builder faceUrlSource(String faceUrlSource);

        Builder code(int code);

        ImageResponse build();
    }


    @NonNull
    public static Builder builder() {
        return new AutoValue_ImageResponse.Builder();
    }

    @NonNull
    public static TypeAdapter<ImageResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_ImageResponse.GsonTypeAdapter(gson);
    }
}
