/*
 * Describes an agreement that carries only an optional url, built either by builder() in code or
 * by Gson through the adapter from typeAdapter.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class Agreement {
    @Nullable
    public abstract String url();

    @NonNull
    public static Agreement.Builder builder() {
        return new $AutoValue_Agreement.Builder();
    }

    public static TypeAdapter<Agreement> typeAdapter(Gson gson) {
        return new AutoValue_Agreement.GsonTypeAdapter(gson);
    }

    public interface Builder {

        /**
         * Returns the builder so that url(...).build() can be chained.
         */
        Agreement.Builder url(String val);

        Agreement build();
    }
}
