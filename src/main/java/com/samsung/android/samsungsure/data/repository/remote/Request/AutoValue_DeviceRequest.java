/*
 * Converts a request of eleven strings to and from a flat JSON object. The nested adapter's write
 * emits the fields in a fixed order under their JSON keys. Its read collects them in any order
 * into locals before one constructor call, so the two methods must keep the same key for each
 * field. Two keys differ from the accessor names: deviceid travels as deviceId and deviceimei as
 * imei. Null, missing and unknown keys leave a field null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DeviceRequest extends $AutoValue_DeviceRequest {
  /**
   * All eleven parameters are Strings taken by position, so read must pass them in exactly this
   * order; a swap still compiles but puts values in the wrong fields.
   */
  public AutoValue_DeviceRequest(
      String deviceid,
      String deviceimei,
      String deviceToken,
      String deviceModel,
      String serialNumber,
      String mfgSerialNumber,
      String apkVersion,
      String osVersion,
      String simNumber,
      String id,
      String id_type) {
    super(deviceid, deviceimei, deviceToken, deviceModel, serialNumber, mfgSerialNumber,
        apkVersion, osVersion, simNumber, id, id_type);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<DeviceRequest> {
    private final TypeAdapter<String> deviceidAdapter;
    private final TypeAdapter<String> deviceimeiAdapter;
    private final TypeAdapter<String> deviceTokenAdapter;
    private final TypeAdapter<String> deviceModelAdapter;
    private final TypeAdapter<String> serialNumberAdapter;
    private final TypeAdapter<String> mfgSerialNumberAdapter;
    private final TypeAdapter<String> apkVersionAdapter;
    private final TypeAdapter<String> osVersionAdapter;
    private final TypeAdapter<String> simNumberAdapter;
    private final TypeAdapter<String> idAdapter;
    private final TypeAdapter<String> id_typeAdapter;

    /**
     * Each field gets its own String adapter from the Gson instance, looked up once here rather
     * than on every write or read.
     */
    public GsonTypeAdapter(Gson gson) {
      this.deviceidAdapter = gson.getAdapter(String.class);
      this.deviceimeiAdapter = gson.getAdapter(String.class);
      this.deviceTokenAdapter = gson.getAdapter(String.class);
      this.deviceModelAdapter = gson.getAdapter(String.class);
      this.serialNumberAdapter = gson.getAdapter(String.class);
      this.mfgSerialNumberAdapter = gson.getAdapter(String.class);
      this.apkVersionAdapter = gson.getAdapter(String.class);
      this.osVersionAdapter = gson.getAdapter(String.class);
      this.simNumberAdapter = gson.getAdapter(String.class);
      this.idAdapter = gson.getAdapter(String.class);
      this.id_typeAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceRequest object) throws IOException {
      // A null request is written as a bare JSON null, matching the null check at the start of
      // read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("deviceId");
      deviceidAdapter.write(jsonWriter, object.deviceid());
      // Written under imei, not deviceimei; read's case label must stay in step with this key.
      jsonWriter.name("imei");
      deviceimeiAdapter.write(jsonWriter, object.deviceimei());
      jsonWriter.name("deviceToken");
      deviceTokenAdapter.write(jsonWriter, object.deviceToken());
      jsonWriter.name("deviceModel");
      deviceModelAdapter.write(jsonWriter, object.deviceModel());
      jsonWriter.name("serialNumber");
      serialNumberAdapter.write(jsonWriter, object.serialNumber());
      jsonWriter.name("mfgSerialNumber");
      mfgSerialNumberAdapter.write(jsonWriter, object.mfgSerialNumber());
      jsonWriter.name("apkVersion");
      apkVersionAdapter.write(jsonWriter, object.apkVersion());
      jsonWriter.name("osVersion");
      osVersionAdapter.write(jsonWriter, object.osVersion());
      jsonWriter.name("simNumber");
      simNumberAdapter.write(jsonWriter, object.simNumber());
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.id());
      // The underscore key id_type is used as is on both sides.
      jsonWriter.name("id_type");
      id_typeAdapter.write(jsonWriter, object.id_type());
      jsonWriter.endObject();
    }

    @Override
    public DeviceRequest read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String deviceid = null;
      String deviceimei = null;
      String deviceToken = null;
      String deviceModel = null;
      String serialNumber = null;
      String mfgSerialNumber = null;
      String apkVersion = null;
      String osVersion = null;
      String simNumber = null;
      String id = null;
      String id_type = null;
      // Stops at the object's closing brace; a key sent twice is read twice and the later value
      // wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Checked after nextName so the null value is consumed before moving on; {"imei":null}
        // leaves deviceimei null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "deviceId": {
            deviceid = deviceidAdapter.read(jsonReader);
            break;
          }
          case "imei": {
            deviceimei = deviceimeiAdapter.read(jsonReader);
            break;
          }
          case "deviceToken": {
            deviceToken = deviceTokenAdapter.read(jsonReader);
            break;
          }
          case "deviceModel": {
            deviceModel = deviceModelAdapter.read(jsonReader);
            break;
          }
          case "serialNumber": {
            serialNumber = serialNumberAdapter.read(jsonReader);
            break;
          }
          case "mfgSerialNumber": {
            mfgSerialNumber = mfgSerialNumberAdapter.read(jsonReader);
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
          case "simNumber": {
            simNumber = simNumberAdapter.read(jsonReader);
            break;
          }
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
          case "id_type": {
            id_type = id_typeAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped with their whole value, so extra fields do not fail the
          // parse.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_DeviceRequest(deviceid, deviceimei, deviceToken, deviceModel,
          serialNumber, mfgSerialNumber, apkVersion, osVersion, simNumber, id, id_type);
    }
  }
}
