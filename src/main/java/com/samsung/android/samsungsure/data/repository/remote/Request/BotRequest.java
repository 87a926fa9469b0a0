/*
 * Holds three strings, paidAmt, paymentId and lock, as an AutoValue value. Callers assemble it
 * through builder(), and Gson serializes it through the adapter from typeAdapter().
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class BotRequest {

    public abstract String paidAmt();

    public abstract String paymentId();

    public abstract String lock();

    public static Builder builder() {
        return new $AutoValue_BotRequest.Builder();
    }

    public static TypeAdapter<BotRequest> typeAdapter(Gson gson) {
        return new AutoValue_BotRequest.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {
        Builder paidAmt(String paidAmt);

        Builder paymentId(String paymentId);

        Builder lock(String lock);

        BotRequest build();
    }
}
