/*
 * Immutable single-field JSON body carrying an OTP string, created through builder() and
 * serialized by its Gson type adapter.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PurchaseSignReq {

    public static Builder builder() {
        return new $AutoValue_PurchaseSignReq.Builder();
    }

    public static TypeAdapter<PurchaseSignReq> typeAdapter(Gson gson) {
        return new AutoValue_PurchaseSignReq.GsonTypeAdapter(gson);
    }

    /**
     * Required: build() throws if otp was never set, and otp(null) is rejected.
     */
    public abstract String otp();

    @AutoValue.Builder
    public interface Builder {
        Builder otp(String otp);

        PurchaseSignReq build();
    }
}
