/*
 * Bundles eleven device and app strings into one AutoValue value, built through builder() and
 * serialized by the Gson adapter from typeAdapter(). Two properties carry @SerializedName, so
 * their JSON keys differ from the method names, while the builder keeps the Java names.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class DeviceRequest {

    public abstract String deviceToken();

    public abstract String deviceModel();

    public abstract String mfgSerialNumber();

    /**
     * Appears in JSON as imei, while code sets it through the builder's deviceimei().
     */
    @SerializedName("imei")
    public abstract String deviceimei();

    public abstract String osVersion();

    public abstract String simNumber();

    public abstract String apkVersion();

    public abstract String id();

    public abstract String id_type();

    /**
     * The JSON key is deviceId, which differs from this method name only in case.
     */
    @SerializedName("deviceId")
    public abstract String deviceid();

    public abstract String serialNumber();

    public static Builder builder() {
        return new $AutoValue_DeviceRequest.Builder();
    }

    public static TypeAdapter<DeviceRequest> typeAdapter(Gson gson) {
        return new AutoValue_DeviceRequest.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {
        Builder deviceToken(String deviceToken);

        Builder deviceModel(String deviceModel);

        Builder mfgSerialNumber(String mfgSerialNumber);

        Builder deviceimei(String deviceimei);

        Builder osVersion(String osVersion);

        Builder simNumber(String simNumber);

        Builder apkVersion(String apkVersion);

        Builder id(String id);

        Builder id_type(String id_type);

        Builder deviceid(String deviceid);

        Builder serialNumber(String serialNumber);

        DeviceRequest build();
    }
}
