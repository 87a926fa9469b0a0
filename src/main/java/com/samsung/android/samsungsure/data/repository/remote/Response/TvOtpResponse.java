/*
 * Immutable value type holding one otp string, which may be null, so callers must check it before
 * use; Gson decodes it through the adapter from typeAdapter.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TvOtpResponse {

    @NonNull
    public static Builder builder() {
        return new AutoValue_TvOtpResponse.Builder();
    }

    @Nullable
    public abstract String otp();

    public static TypeAdapter<TvOtpResponse> typeAdapter(Gson gson) {
        return new AutoValue_TvOtpResponse.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder otp(String otp);

        TvOtpResponse build();

    }
}
