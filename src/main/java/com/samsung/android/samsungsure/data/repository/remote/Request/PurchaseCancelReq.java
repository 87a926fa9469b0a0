/*
 * Immutable JSON body holding reason and reasonText strings, created with builder() and serialized
 * by its Gson type adapter.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PurchaseCancelReq {

    public static Builder builder() {
        return new $AutoValue_PurchaseCancelReq.Builder();
    }

    public static TypeAdapter<PurchaseCancelReq> typeAdapter(Gson gson) {
        return new AutoValue_PurchaseCancelReq.GsonTypeAdapter(gson);
    }

    /**
     * Both fields are required; build() throws unless each setter received a non-null string.
     */
    public abstract String reason();

    public abstract String reasonText();

    @AutoValue.Builder
    public interface Builder {
        Builder reason(String s);

        Builder reasonText(String s);

        PurchaseCancelReq build();
    }
}
