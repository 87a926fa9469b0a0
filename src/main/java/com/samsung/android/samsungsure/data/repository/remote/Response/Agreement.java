/*
 * Describes an agreement carrying a single optional url, with a builder() entry point and a
 * typeAdapter() factory that hands Gson an AutoValue_Agreement.GsonTypeAdapter for JSON
 * conversion.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class Agreement {
    @Nullable
    public abstract String url();

    public interface Builder {
        Builder url(String value);


        Agreement build();

    }

    @NonNull
    public static Builder builder() {
        return new $AutoValue_Agreement.Builder();
    }

    /**
     * The Gson passed in supplies the delegate adapters used for the url field.
     */
    public static TypeAdapter<Agreement> typeAdapter(Gson gson) {
        return new AutoValue_Agreement.GsonTypeAdapter(gson);
    }
}
