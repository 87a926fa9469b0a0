/*
 * Immutable request body with no properties, so builder().build() needs no setters and always
 * succeeds, giving an object with no fields to serialize.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class PurchaseCommitReq {

    public static Builder builder() {
        return new $AutoValue_PurchaseCommitReq.Builder();
    }

    public static TypeAdapter<PurchaseCommitReq> typeAdapter(Gson gson) {
        return new AutoValue_PurchaseCommitReq.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {
        PurchaseCommitReq build();
    }
}
