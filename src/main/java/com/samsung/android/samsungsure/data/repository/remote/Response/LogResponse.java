/*
 * Reply carrying a required url and int errCode, with optional status and errMessage strings. It
 * is built through Builder or read with the adapter from typeAdapter.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class LogResponse {
    @NonNull
    public abstract String url();

    /**
     * errCode is a primitive int and so can never be null; a builder must still set it before
     * build().
     */
    @NonNull
    public abstract int errCode();

    @Nullable
    public abstract String status();

    @Nullable
    public abstract String errMessage();
    @AutoValue.Builder
    public interface Builder {
        Builder url(String url);

        /**
         * The setter's parameter is named code, but the setter sets errCode.
         */
        Builder errCode(int code);

        Builder status(String status);

        Builder errMessage(String errMessage);

        LogResponse build();
    }


    @NonNull
    public static Builder builder() {
        return new AutoValue_LogResponse.Builder();
    }

    @NonNull
    public static TypeAdapter<LogResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_LogResponse.GsonTypeAdapter(gson);
    }
}
