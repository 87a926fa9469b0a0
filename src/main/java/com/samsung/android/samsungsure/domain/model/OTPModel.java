/*
 * Immutable value pairing an error message and a numeric error code with a headertime string,
 * built either through the builder or by Gson via the generated type adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class OTPModel {
    @NonNull
    public abstract String errMsg();

    @NonNull
    public abstract String headertime();

    @NonNull
    public abstract int errCode();

    @NonNull
    public static Builder builder() {
        return new AutoValue_OTPModel.Builder();
    }

    @NonNull
    public static TypeAdapter<OTPModel> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_OTPModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {
        Builder errMsg(String errMsg);

        Builder headertime(String headertime);

        /**
         * build() throws if errCode was never set, because AutoValue gives required primitive
         * properties no default value.
         */
        Builder errCode(int errCode);

        OTPModel build();
    }
}
