/*
 * Wraps the list of key/value configuration entries. The list must be non-null but may be empty.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class ConfigResponse {
    /**
     * Entries keep their list order, and duplicate keys are kept because nothing here folds the
     * entries into a map.
     */
    @NonNull
    public abstract List<ConfigValues> configValues();

    @AutoValue.Builder
    public interface Builder {
        Builder configValues(List<ConfigValues> value);

        ConfigResponse build();
    }

    @NonNull
    public static Builder builder() {
        return new AutoValue_ConfigResponse.Builder();
    }

    @NonNull
    public static TypeAdapter<ConfigResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_ConfigResponse.GsonTypeAdapter(gson);
    }
}
