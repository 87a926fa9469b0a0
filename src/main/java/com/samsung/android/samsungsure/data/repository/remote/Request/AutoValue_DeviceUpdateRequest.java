/*
 * Converts a status update of eight strings and one boolean flag to and from a flat JSON object.
 * The nested adapter's write emits every field under its key, including deviceid as deviceId. Its
 * read gathers keys in any order into locals before one constructor call. The flag is boxed to
 * Boolean on write and unboxed on read; when its key is absent or null it stays false, while
 * string fields stay null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DeviceUpdateRequest extends $AutoValue_DeviceUpdateRequest {
  /**
   * deviceLocked is a primitive, so it can never be null here; the strings are positional and
   * share one type, so the argument order in read must match this list.
   */
  public AutoValue_DeviceUpdateRequest(
      String loanId,
      boolean deviceLocked,
      String lockSubStatus,
      String deviceToken,
      String mobileNumber,
      String simNumber,
      String deviceid,
      String apkVersion,
      String osVersion) {
    super(loanId, deviceLocked, lockSubStatus, deviceToken, mobileNumber, simNumber, deviceid,
        apkVersion, osVersion);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DeviceUpdateRequest> {
    private final TypeAdapter<String> loanIdAdapter;
    /**
     * Boolean adapter for the primitive flag; values are boxed on their way through it.
     */
    private final TypeAdapter<Boolean> deviceLockedAdapter;
    private final TypeAdapter<String> lockSubStatusAdapter;
    private final TypeAdapter<String> deviceTokenAdapter;
    private final TypeAdapter<String> mobileNumberAdapter;
    private final TypeAdapter<String> simNumberAdapter;
    private final TypeAdapter<String> deviceidAdapter;
    private final TypeAdapter<String> apkVersionAdapter;
    private final TypeAdapter<String> osVersionAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.loanIdAdapter = gson.getAdapter(String.class);
      this.deviceLockedAdapter = gson.getAdapter(Boolean.class);
      this.lockSubStatusAdapter = gson.getAdapter(String.class);
      this.deviceTokenAdapter = gson.getAdapter(String.class);
      this.mobileNumberAdapter = gson.getAdapter(String.class);
      this.simNumberAdapter = gson.getAdapter(String.class);
      this.deviceidAdapter = gson.getAdapter(String.class);
      this.apkVersionAdapter = gson.getAdapter(String.class);
      this.osVersionAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceUpdateRequest object) throws IOException {
      // A null update is written as JSON null, and read returns null for that token.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("loanId");
      loanIdAdapter.write(jsonWriter, object.loanId());
      jsonWriter.name("deviceLocked");
      // The primitive is autoboxed, so this always writes true or false, never JSON null.
      deviceLockedAdapter.write(jsonWriter, object.deviceLocked());
      jsonWriter.name("lockSubStatus");
      lockSubStatusAdapter.write(jsonWriter, object.lockSubStatus());
      jsonWriter.name("deviceToken");
      deviceTokenAdapter.write(jsonWriter, object.deviceToken());
      jsonWriter.name("mobileNumber");
      mobileNumberAdapter.write(jsonWriter, object.mobileNumber());
      jsonWriter.name("simNumber");
      simNumberAdapter.write(jsonWriter, object.simNumber());
      // Key deviceId differs from the accessor deviceid; read's case uses the same key.
      jsonWriter.name("deviceId");
      deviceidAdapter.write(jsonWriter, object.deviceid());
      jsonWriter.name("apkVersion");
      apkVersionAdapter.write(jsonWriter, object.apkVersion());
      jsonWriter.name("osVersion");
      osVersionAdapter.write(jsonWriter, object.osVersion());
      jsonWriter.endObject();
    }

    @Override
    public DeviceUpdateRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String loanId = null;
      // Starts false, so a body without deviceLocked, or with "deviceLocked":null, reads as false.
      boolean deviceLocked = false;
      String lockSubStatus = null;
      String deviceToken = null;
      String mobileNumber = null;
      String simNumber = null;
      String deviceid = null;
      String apkVersion = null;
      String osVersion = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Besides skipping null strings, this keeps a JSON null from reaching the Boolean unboxing
        // below, which would throw a NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "loanId": {
            loanId = loanIdAdapter.read(jsonReader);
            break;
          }
          case "deviceLocked": {
            // The adapter's Boolean result is unboxed into the primitive local; a later duplicate
            // key overwrites it.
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
          case "mobileNumber": {
            mobileNumber = mobileNumberAdapter.read(jsonReader);
            break;
          }
          case "simNumber": {
            simNumber = simNumberAdapter.read(jsonReader);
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
          case "osVersion": {
            osVersion = osVersionAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped with their whole value.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_DeviceUpdateRequest(loanId, deviceLocked, lockSubStatus, deviceToken,
          mobileNumber, simNumber, deviceid, apkVersion, osVersion);
    }
  }
}
