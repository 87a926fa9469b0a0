/*
 * One configuration pair whose key and value are both required strings. It is built with Builder
 * or read by the adapter from typeAdapter.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ConfigValues {
    @NonNull
    public abstract String key();

    @NonNull
    public abstract String value();

    @AutoValue.Builder
    public interface Builder {
        Builder key(String value);

        /**
         * value is kept as a plain string, whatever it encodes.
         */
        Builder value(String value);

        ConfigValues build();
    }

    @NonNull
    public static Builder builder() {
        return new AutoValue_ConfigValues.Builder();
    }

    public static TypeAdapter<ConfigValues> typeAdapter(Gson gson) {
        return new AutoValue_ConfigValues.GsonTypeAdapter(gson);
    }
}
