/*
 * Converts a request of ten strings and one boolean flag to and from a flat JSON object. The
 * nested adapter's write emits all eleven fields in a fixed order. Its read collects keys in any
 * order into locals before one constructor call, so each field's key must match between the two.
 * The accessor deviceid travels as deviceId. The flag defaults to false, and every string to null,
 * when its key is missing, null or unrecognised.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DeviceUpgradeRequest extends $AutoValue_DeviceUpgradeRequest {
  /**
   * deviceLocked sits third, between deviceModel and lockSubStatus; the ten strings share one
   * type, so a reordered argument in read would compile and silently land in the wrong field.
   */
  public AutoValue_DeviceUpgradeRequest(
      String loanId,
      String deviceModel,
      boolean deviceLocked,
      String lockSubStatus,
      String deviceToken,
      String deviceid,
      String apkVersion,
      String serialNumber,
      String mfgSerialNumber,
      String osVersion,
      String simNumber) {
    super(loanId, deviceModel, deviceLocked, lockSubStatus, deviceToken, deviceid, apkVersion,
        serialNumber, mfgSerialNumber, osVersion, simNumber);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DeviceUpgradeRequest> {
    private final TypeAdapter<String> loanIdAdapter;
    private final TypeAdapter<String> deviceModelAdapter;
    private final TypeAdapter<Boolean> deviceLockedAdapter;
    private final TypeAdapter<String> lockSubStatusAdapter;
    private final TypeAdapter<String> deviceTokenAdapter;
    private final TypeAdapter<String> deviceidAdapter;
    private final TypeAdapter<String> apkVersionAdapter;
    private final TypeAdapter<String> serialNumberAdapter;
    private final TypeAdapter<String> mfgSerialNumberAdapter;
    private final TypeAdapter<String> osVersionAdapter;
    private final TypeAdapter<String> simNumberAdapter;

    /**
     * Each field's adapter is looked up once from the Gson instance, with Boolean.class for the
     * flag and String.class for the rest.
     */
    public GsonTypeAdapter(Gson gson) {
      this.loanIdAdapter = gson.getAdapter(String.class);
      this.deviceModelAdapter = gson.getAdapter(String.class);
      this.deviceLockedAdapter = gson.getAdapter(Boolean.class);
      this.lockSubStatusAdapter = gson.getAdapter(String.class);
      this.deviceTokenAdapter = gson.getAdapter(String.class);
      this.deviceidAdapter = gson.getAdapter(String.class);
      this.apkVersionAdapter = gson.getAdapter(String.class);
      this.serialNumberAdapter = gson.getAdapter(String.class);
      this.mfgSerialNumberAdapter = gson.getAdapter(String.class);
      this.osVersionAdapter = gson.getAdapter(String.class);
      this.simNumberAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceUpgradeRequest object) throws IOException {
      // A null request becomes a JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("loanId");
      loanIdAdapter.write(jsonWriter, object.loanId());
      jsonWriter.name("deviceModel");
      deviceModelAdapter.write(jsonWriter, object.deviceModel());
      jsonWriter.name("deviceLocked");
      // Autoboxed from the primitive, so the flag is always written as true or false.
      deviceLockedAdapter.write(jsonWriter, object.deviceLocked());
      jsonWriter.name("lockSubStatus");
      lockSubStatusAdapter.write(jsonWriter, object.lockSubStatus());
      jsonWriter.name("deviceToken");
      deviceTokenAdapter.write(jsonWriter, object.deviceToken());
      // Key deviceId, not the accessor name deviceid; the case label in read must use the same
      // spelling.
      jsonWriter.name("deviceId");
      deviceidAdapter.write(jsonWriter, object.deviceid());
      jsonWriter.name("apkVersion");
      apkVersionAdapter.write(jsonWriter, object.apkVersion());
      jsonWriter.name("serialNumber");
      serialNumberAdapter.write(jsonWriter, object.serialNumber());
      jsonWriter.name("mfgSerialNumber");
      mfgSerialNumberAdapter.write(jsonWriter, object.mfgSerialNumber());
      jsonWriter.name("osVersion");
      osVersionAdapter.write(jsonWriter, object.osVersion());
      jsonWriter.name("simNumber");
      simNumberAdapter.write(jsonWriter, object.simNumber());
      jsonWriter.endObject();
    }

    @Override
    public DeviceUpgradeRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String loanId = null;
      String deviceModel = null;
      // Defaults to false, so {"loanId":"L1"} alone reads as deviceLocked false, with every other
      // string null.
      boolean deviceLocked = false;
      String lockSubStatus = null;
      String deviceToken = null;
      String deviceid = null;
      String apkVersion = null;
      String serialNumber = null;
      String mfgSerialNumber = null;
      String osVersion = null;
      String simNumber = null;
      // Loops until the closing brace; if a key repeats, its later value overwrites the earlier
      // one.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming null values here keeps the locals at their defaults and stops a JSON null from
        // reaching the Boolean unboxing below.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "loanId": {
            loanId = loanIdAdapter.read(jsonReader);
            break;
          }
          case "deviceModel": {
            deviceModel = deviceModelAdapter.read(jsonReader);
            break;
          }
          case "deviceLocked": {
            // Unboxes the adapter's Boolean into the primitive local.
            deviceLocked = deviceLockedAdapter.read(jsonReader);
            break;
          }
          case "lockSubStatus": {
            lockSubStatus = lockSubStatusAdapter.read(jsonReader);
            break;
          }
          case "deviceToken": {
            deviceToken = deviceTokenAdapter.read(jsonReader);
            break;
          }
          case "deviceId": {
            deviceid = deviceidAdapter.read(jsonReader);
            break;
          }
          case "apkVersion": {
            apkVersion = apkVersionAdapter.read(jsonReader);
            break;
          }
          case "serialNumber": {
            // The String adapter accepts JSON numbers as text, so "serialNumber":123 reads as
            // "123".
            serialNumber = serialNumberAdapter.read(jsonReader);
            break;
          }
          case "mfgSerialNumber": {
            mfgSerialNumber = mfgSerialNumberAdapter.read(jsonReader);
            break;
          }
          case "osVersion": {
            osVersion = osVersionAdapter.read(jsonReader);
            break;
          }
          case "simNumber": {
            simNumber = simNumberAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, nested values included.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_DeviceUpgradeRequest(loanId, deviceModel, deviceLocked, lockSubStatus,
          deviceToken, deviceid, apkVersion, serialNumber, mfgSerialNumber, osVersion, simNumber);
    }
  }
}
