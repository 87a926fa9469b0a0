/*
 * Immutable JSON body reporting a device's loan, push token and lock state, created through
 * builder() and serialized by its Gson type adapter. Only loanId, deviceToken and deviceLocked are
 * required; the @Nullable fields stay null when their setters are not called, which is how
 * RequestBuilder sends different subsets for mobile-number and version updates.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class DeviceUpdateRequest {

    public static Builder builder() {
        return new $AutoValue_DeviceUpdateRequest.Builder();
    }

    public static TypeAdapter<DeviceUpdateRequest> typeAdapter(Gson gson) {
        return new AutoValue_DeviceUpdateRequest.GsonTypeAdapter(gson);
    }

    public abstract String loanId();

    public abstract String deviceToken();

    /**
     * Primitive, so it can never be null, but build() still throws if this setter was never
     * called.
     */
    public abstract boolean deviceLocked();

    @Nullable
    public abstract String mobileNumber();

    @Nullable
    public abstract String osVersion();

    @Nullable
    public abstract String apkVersion();

    @Nullable
    public abstract String simNumber();

    @Nullable
    public abstract String lockSubStatus();

    /**
     * Serialized under the JSON key deviceId, while the accessor and builder setter keep the
     * lowercase deviceid.
     */
    @SerializedName("deviceId")
    @Nullable
    public abstract String deviceid();

    @AutoValue.Builder
    public interface Builder {

        Builder loanId(String loanId);

        Builder deviceToken(String deviceToken);

        Builder deviceLocked(boolean deviceLocked);

        Builder mobileNumber(String mobileNumber);

        Builder osVersion(String osVersion);

        Builder apkVersion(String apkVersion);

        Builder simNumber(String simNumber);

        Builder deviceid(String deviceid);

        Builder lockSubStatus(String lockSubStatus);

        DeviceUpdateRequest build();
    }
}
