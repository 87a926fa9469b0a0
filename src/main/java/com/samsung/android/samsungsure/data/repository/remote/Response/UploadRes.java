/*
 * Immutable value type for an upload reply: an optional document id plus the purchase id and
 * purchase state. AutoValue rejects null for the two purchase strings, so build() or decoding
 * fails without them.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UploadRes {
    @NonNull public static Builder builder() {
        return new AutoValue_UploadRes.Builder();
    }

    /**
     * Only docId may be null, so an upload reply may omit it.
     */
    @Nullable public abstract String docId();

    public abstract String purchaseId();

    public abstract String purchaseState();
    @NonNull public static TypeAdapter<UploadRes> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_UploadRes.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder public interface Builder {

        Builder docId(String docId);

        Builder purchaseId(String purchaseId);

        Builder purchaseState(String purchaseState);

        UploadRes build();

    }
}
