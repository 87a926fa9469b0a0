/*
 * Carries a device's model and serial as an AutoValue value. It is built with builder() and
 * serialized by the Gson adapter that typeAdapter() creates from the given Gson instance.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class DeviceDeliveryReq {

    @NonNull
    public abstract String model();

    @NonNull
    public abstract String serial();

    @NonNull
    public static Builder builder() {
        return new $AutoValue_DeviceDeliveryReq.Builder();
    }

    @NonNull
    public static TypeAdapter<DeviceDeliveryReq> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_DeviceDeliveryReq.GsonTypeAdapter(gson);
    }

    /**
     * Both setters must be called before build(), which rejects any unset property.
     */
    @AutoValue.Builder
    public interface Builder {
        Builder model(String model);

        Builder serial(String serial);

        DeviceDeliveryReq build();
    }
}
