/*
 * Outcome of an OTP request: an int errCode and a required errMessage string.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class OTPResponse {
    @NonNull
    public abstract int errCode();

    /**
     * errMessage must be set to a non-null string before build(), whatever errCode holds.
     */
    @NonNull
    public abstract String errMessage();

    @AutoValue.Builder
    public interface Builder {
        Builder errCode(int value);

        Builder errMessage(String value);

        OTPResponse build();
    }


    @NonNull
    public static Builder builder() {
        return new AutoValue_OTPResponse.Builder();
    }

    @NonNull
    public static TypeAdapter<OTPResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_OTPResponse.GsonTypeAdapter(gson);
    }
}
