/*
 * Immutable JSON body carrying full device metadata together with loan and lock state, built by
 * RequestBuilder.buildUpdateRequestQ and serialized through its Gson type adapter. Unlike
 * DeviceUpdateRequest, most fields are required here: only apkVersion, deviceid and lockSubStatus
 * may be left null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * DeviceUpgradeRequest for MO apk upgrade
 */

@AutoValue
public abstract class DeviceUpgradeRequest {

    public static Builder builder() {
        return new $AutoValue_DeviceUpgradeRequest.Builder();
    }

    public static TypeAdapter<DeviceUpgradeRequest> typeAdapter(Gson gson) {
        return new AutoValue_DeviceUpgradeRequest.GsonTypeAdapter(gson);
    }

    @Nullable
    public abstract String apkVersion();

    public abstract String deviceModel();

    public abstract String osVersion();

    public abstract String loanId();

    public abstract String mfgSerialNumber();

    public abstract String serialNumber();

    /**
     * Required like its neighbours: passing null to a required setter, or leaving it unset, makes
     * the builder throw, so callers must supply a non-null SIM number, serial and model.
     */
    public abstract String simNumber();

    public abstract String deviceToken();

    /**
     * The JSON key is deviceId; the accessor name stays deviceid.
     */
    @SerializedName("deviceId")
    @Nullable
    public abstract String deviceid();

    /**
     * Primitive flag, so it cannot be null, but it still has to be set before build().
     */
    public abstract boolean deviceLocked();

    @Nullable
    public abstract String lockSubStatus();

    @AutoValue.Builder
    public interface Builder {

        Builder apkVersion(String apkVersion);

        Builder deviceModel(String deviceModel);

        Builder osVersion(String osVersion);

        Builder loanId(String loanId);

        Builder mfgSerialNumber(String mfgSerialNumber);

        Builder serialNumber(String serialNumber);

        Builder simNumber(String simNumber);

        Builder deviceToken(String deviceToken);

        Builder deviceLocked(boolean deviceLocked);

        Builder deviceid(String deviceid);

        Builder lockSubStatus(String lockSubStatus);

        DeviceUpgradeRequest build();
    }
}
