/*
 * One loan record pairing a loanId and a deviceId, both long, with an xId string.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class NewUserLoan {
    public static Builder builder() {
        return new AutoValue_NewUserLoan.Builder();
    }

    @SerializedName("loanId")
    @NonNull
    public abstract long loanId();

    /**
     * deviceId is a 64-bit long, so ids beyond the int range fit, unlike the int did in
     * UserResponse.
     */
    @SerializedName("deviceId")
    @NonNull
    public abstract long deviceId();

    @SerializedName("xId")
    @NonNull
    public abstract String xId();

    @AutoValue.Builder
    public interface Builder {
        Builder loanId(long value);

        Builder deviceId(long value);

        Builder xId(String value);

        NewUserLoan build();
    }

    public static TypeAdapter<NewUserLoan> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_NewUserLoan.GsonTypeAdapter(gson);

    }

}
