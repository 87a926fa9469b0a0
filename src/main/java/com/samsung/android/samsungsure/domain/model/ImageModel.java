/*
 * Immutable value with optional status, message and face URL strings plus an int code, created
 * through its builder and converted by a generated Gson adapter. The strings may stay null, but
 * build() fails unless code was set, since a primitive has no unset state to fall back on.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ImageModel {

    @Nullable
    public abstract String status();

    @Nullable
    public abstract String message();

    @Nullable
    public abstract String faceUrlSource();

    public abstract int code();

    @NonNull
    public static Builder builder() {
        return new $AutoValue_ImageModel.Builder();
    }

    @NonNull
    public static TypeAdapter<ImageModel> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_ImageModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder status(String status);

        Builder message(String message);

        Builder faceUrlSource(String faceUrlSource);

        Builder code(int code);

        ImageModel build();
    }
}
