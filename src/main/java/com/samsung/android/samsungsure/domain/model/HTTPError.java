/*
 * Immutable HTTP error value with optional timestamp, error, message and path strings plus two int
 * codes. It is created through its builder and converted by a generated Gson adapter. build()
 * fails unless both status and code were set, while the four strings may stay null.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class HTTPError {

    @Nullable
    public abstract String timestamp();

    @NonNull
    public abstract int status();

    @Nullable
    public abstract String error();

    @Nullable
    public abstract String message();

    @Nullable
    public abstract String path();

    @NonNull
    public abstract int code();

    @NonNull
    public static Builder builder() {
        return new $AutoValue_HTTPError.Builder();
    }

    @NonNull
    public static TypeAdapter<HTTPError> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_HTTPError.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder timestamp(String timestamp);

        Builder status(int status);

        Builder error(String error);

        Builder message(String message);

        Builder path(String path);

        /**
         * code is set separately from status, and nothing here derives one from the other, so each
         * must be passed explicitly.
         */
        Builder code(int code);

        HTTPError build();
    }
}
