/*
 * Carries an optional Agreement from the domain model inside a response. The Agreement is read
 * from JSON by whatever adapter the Gson instance has for that type.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.samsung.android.samsungsure.domain.model.Agreement;

@AutoValue
public abstract class Contract {
    /**
     * DeviceResponse exposes this value through its docs property.
     */
    @Nullable
    public abstract Agreement agreement();


    @AutoValue.Builder
    public interface Builder {
        Builder agreement(Agreement agreement);

        Contract build();
    }
    @NonNull
    public static Builder builder() {
        return new AutoValue_Contract.Builder();
    }
    public static TypeAdapter<Contract> typeAdapter(Gson gson) {
        return new AutoValue_Contract.GsonTypeAdapter(gson);
    }
}
