/*
 * Immutable single-field JSON body holding an OTP value, built by
 * RequestBuilder.buildOTPInitiateRequest.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * OTPRequest
 */

@AutoValue
public abstract class OTPRequest {

    @NonNull
    public static Builder builder() {
        return new $AutoValue_OTPRequest.Builder();
    }

    @NonNull
    public static TypeAdapter<OTPRequest> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_OTPRequest.GsonTypeAdapter(gson);
    }

    /**
     * Required: passing null to otpValue(), or never calling it, makes the builder throw.
     */
    @NonNull
    public abstract String otpValue();

    @AutoValue.Builder
    public interface Builder {
        Builder otpValue(String otpValue);

        OTPRequest build();
    }
}
