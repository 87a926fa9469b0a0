/*
 * Wraps the one OTP string sent to verify an agreement, with a builder for creating it and a Gson
 * type adapter for JSON.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class AgreementOtpReq {
    @NonNull
    public abstract String otp();


    public interface Builder {
        Builder otp(String otp);

        AgreementOtpReq build();
    }

    @NonNull
    public static Builder builder() {
        return new $AutoValue_AgreementOtpReq.Builder();
    }

    /**
     * The adapter writes the value as {"otp": ...}.
     */
    @NonNull
    public static TypeAdapter<AgreementOtpReq> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_AgreementOtpReq.GsonTypeAdapter(gson);
    }
}
