/*
 * Holds the answer to a firmware check: whether an update is required, plus a remarks string.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class FirmwareCheckResponse {
    /**
     * This is a primitive boolean, so the builder holds no default for it and it must be set
     * before build().
     */
    public abstract boolean firmwareUpdateRequired();
    public abstract String remarks();

    @AutoValue.Builder
    public interface Builder {
        Builder firmwareUpdateRequired(boolean value);

        Builder remarks(String value);

        FirmwareCheckResponse build();
    }
    public static Builder builder() {
        return new AutoValue_FirmwareCheckResponse.Builder();
    }


    public static TypeAdapter<FirmwareCheckResponse> typeAdapter(Gson gson) {
        return new AutoValue_FirmwareCheckResponse.GsonTypeAdapter(gson);
    }
}
