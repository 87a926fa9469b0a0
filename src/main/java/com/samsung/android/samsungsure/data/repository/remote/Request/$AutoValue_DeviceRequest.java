/*
 * Immutable request body for a device, made of eight required strings (deviceid, deviceimei,
 * deviceToken, deviceModel, serialNumber, mfgSerialNumber, apkVersion, osVersion) and three that
 * may be null (simNumber, id, id_type). The nested Builder collects them through chained setters
 * and rejects null at once for the required ones. Its build method checks that all eight required
 * values were set, then constructs the subclass AutoValue_DeviceRequest, which reaches this
 * class's constructor and its second round of null checks. equals, hashCode and toString all work
 * on the full set of eleven values, and two accessors carry Gson SerializedName keys that differ
 * from their names.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_DeviceRequest extends DeviceRequest {

  private final String deviceid;

  private final String deviceimei;

  private final String deviceToken;

  private final String deviceModel;

  private final String serialNumber;

  private final String mfgSerialNumber;

  private final String apkVersion;

  private final String osVersion;

  private final String simNumber;

  private final String id;

  private final String id_type;

  public $AutoValue_DeviceRequest(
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
    // Checks run in parameter order, so when several required values are null the exception names
    // the first one, deviceid before deviceimei and so on.
    if (deviceid == null) {
      throw new NullPointerException("Null deviceid");
    }
    this.deviceid = deviceid;
    if (deviceimei == null) {
      throw new NullPointerException("Null deviceimei");
    }
    this.deviceimei = deviceimei;
    if (deviceToken == null) {
      throw new NullPointerException("Null deviceToken");
    }
    this.deviceToken = deviceToken;
    if (deviceModel == null) {
      throw new NullPointerException("Null deviceModel");
    }
    this.deviceModel = deviceModel;
    if (serialNumber == null) {
      throw new NullPointerException("Null serialNumber");
    }
    this.serialNumber = serialNumber;
    if (mfgSerialNumber == null) {
      throw new NullPointerException("Null mfgSerialNumber");
    }
    this.mfgSerialNumber = mfgSerialNumber;
    if (apkVersion == null) {
      throw new NullPointerException("Null apkVersion");
    }
    this.apkVersion = apkVersion;
    if (osVersion == null) {
      throw new NullPointerException("Null osVersion");
    }
    this.osVersion = osVersion;
    // simNumber, id and id_type are stored without a check; equals, hashCode and toString treat a
    // null here as an ordinary value.
    this.simNumber = simNumber;
    this.id = id;
    this.id_type = id_type;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceRequest) {
      DeviceRequest that = (DeviceRequest) o;
      // Compares the eight required fields with equals directly, since they cannot be null, and
      // the three optional ones with a null-aware test; the other side is read through its
      // accessors, so any DeviceRequest implementation can match.
      return (this.deviceid.equals(that.deviceid()))
           && (this.deviceimei.equals(that.deviceimei()))
           && (this.deviceToken.equals(that.deviceToken()))
           && (this.deviceModel.equals(that.deviceModel()))
           && (this.serialNumber.equals(that.serialNumber()))
           && (this.mfgSerialNumber.equals(that.mfgSerialNumber()))
           && (this.apkVersion.equals(that.apkVersion()))
           && (this.osVersion.equals(that.osVersion()))
           && ((this.simNumber == null) ? (that.simNumber() == null) : this.simNumber.equals(that.simNumber()))
           && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.id_type == null) ? (that.id_type() == null) : this.id_type.equals(that.id_type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each of the eleven fields in declaration order by multiplying the running value by
    // 1000003 and XORing the field's hash, using 0 for a null optional field; because of the
    // multiplier, the same string placed in a different field generally gives a different hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.deviceid.hashCode();
    h$ *= 1000003;
    h$ ^= this.deviceimei.hashCode();
    h$ *= 1000003;
    h$ ^= this.deviceToken.hashCode();
    h$ *= 1000003;
    h$ ^= this.deviceModel.hashCode();
    h$ *= 1000003;
    h$ ^= this.serialNumber.hashCode();
    h$ *= 1000003;
    h$ ^= this.mfgSerialNumber.hashCode();
    h$ *= 1000003;
    h$ ^= this.apkVersion.hashCode();
    h$ *= 1000003;
    h$ ^= this.osVersion.hashCode();
    h$ *= 1000003;
    h$ ^= (simNumber == null) ? 0 : this.simNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : this.id.hashCode();
    h$ *= 1000003;
    h$ ^= (id_type == null) ? 0 : this.id_type.hashCode();
    return h$;
  }

  @Override
  public String apkVersion() {
    return apkVersion;
  }

  @Override
  public String deviceModel() {
    return deviceModel;
  }

  @Override
  public String deviceToken() {
    return deviceToken;
  }

  /**
   * The SerializedName annotation gives this value the JSON key "deviceId", which differs in case
   * from the accessor name.
   */
  @SerializedName("deviceId")
  @Override
  public String deviceid() {
    return deviceid;
  }

  /**
   * Annotated so the value goes under the JSON key "imei" rather than "deviceimei".
   */
  @SerializedName("imei")
  @Override
  public String deviceimei() {
    return deviceimei;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String id_type() {
    return id_type;
  }

  @Override
  public String mfgSerialNumber() {
    return mfgSerialNumber;
  }

  @Override
  public String osVersion() {
    return osVersion;
  }

  @Override
  public String serialNumber() {
    return serialNumber;
  }

  @Override
  public String simNumber() {
    return simNumber;
  }

  @Override
  public String toString() {
    // Prints every field in declaration order, showing an optional field as "null" when it is
    // unset.
    return "DeviceRequest{"
         + "deviceid=" + deviceid + ", "
         + "deviceimei=" + deviceimei + ", "
         + "deviceToken=" + deviceToken + ", "
         + "deviceModel=" + deviceModel + ", "
         + "serialNumber=" + serialNumber + ", "
         + "mfgSerialNumber=" + mfgSerialNumber + ", "
         + "apkVersion=" + apkVersion + ", "
         + "osVersion=" + osVersion + ", "
         + "simNumber=" + simNumber + ", "
         + "id=" + id + ", "
         + "id_type=" + id_type
        + "}";
  }

  /**
   * Fields start as null. Setters for required values reject null immediately, while simNumber, id
   * and id_type accept null and may be skipped. Each setter returns this for chaining, and a later
   * call overwrites an earlier value.
   */
  public static final class Builder implements DeviceRequest.Builder {
    private String deviceid;
    private String deviceimei;
    private String deviceToken;
    private String deviceModel;
    private String serialNumber;
    private String mfgSerialNumber;
    private String apkVersion;
    private String osVersion;
    private String simNumber;
    private String id;
    private String id_type;
    @Override
    public DeviceRequest.Builder deviceid(String deviceid) {
      if (deviceid == null) {
        throw new NullPointerException("Null deviceid");
      }
      this.deviceid = deviceid;
      return this;
    }
    @Override
    public DeviceRequest.Builder deviceimei(String deviceimei) {
      if (deviceimei == null) {
        throw new NullPointerException("Null deviceimei");
      }
      this.deviceimei = deviceimei;
      return this;
    }
    @Override
    public DeviceRequest.Builder deviceToken(String deviceToken) {
      if (deviceToken == null) {
        throw new NullPointerException("Null deviceToken");
      }
      this.deviceToken = deviceToken;
      return this;
    }
    @Override
    public DeviceRequest.Builder deviceModel(String deviceModel) {
      if (deviceModel == null) {
        throw new NullPointerException("Null deviceModel");
      }
      this.deviceModel = deviceModel;
      return this;
    }
    @Override
    public DeviceRequest.Builder serialNumber(String serialNumber) {
      if (serialNumber == null) {
        throw new NullPointerException("Null serialNumber");
      }
      this.serialNumber = serialNumber;
      return this;
    }
    @Override
    public DeviceRequest.Builder mfgSerialNumber(String mfgSerialNumber) {
      if (mfgSerialNumber == null) {
        throw new NullPointerException("Null mfgSerialNumber");
      }
      this.mfgSerialNumber = mfgSerialNumber;
      return this;
    }
    @Override
    public DeviceRequest.Builder apkVersion(String apkVersion) {
      if (apkVersion == null) {
        throw new NullPointerException("Null apkVersion");
      }
      this.apkVersion = apkVersion;
      return this;
    }
    @Override
    public DeviceRequest.Builder osVersion(String osVersion) {
      if (osVersion == null) {
        throw new NullPointerException("Null osVersion");
      }
      this.osVersion = osVersion;
      return this;
    }
    @Override
    public DeviceRequest.Builder simNumber(String simNumber) {
      this.simNumber = simNumber;
      return this;
    }
    @Override
    public DeviceRequest.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public DeviceRequest.Builder id_type(String id_type) {
      this.id_type = id_type;
      return this;
    }
    @Override
    public DeviceRequest build() {
      // Gathers the names of every required field never set, so one IllegalStateException lists
      // them all; for example, a builder with only deviceid and deviceToken set fails with
      // "Missing required properties: deviceimei deviceModel serialNumber mfgSerialNumber
      // apkVersion osVersion".
      String missing = "";
      if (this.deviceid == null) {
        missing += " deviceid";
      }
      if (this.deviceimei == null) {
        missing += " deviceimei";
      }
      if (this.deviceToken == null) {
        missing += " deviceToken";
      }
      if (this.deviceModel == null) {
        missing += " deviceModel";
      }
      if (this.serialNumber == null) {
        missing += " serialNumber";
      }
      if (this.mfgSerialNumber == null) {
        missing += " mfgSerialNumber";
      }
      if (this.apkVersion == null) {
        missing += " apkVersion";
      }
      if (this.osVersion == null) {
        missing += " osVersion";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments must stay in the constructor's parameter order, because every one is a String
      // and a swap would still compile.
      return new AutoValue_DeviceRequest(
          this.deviceid,
          this.deviceimei,
          this.deviceToken,
          this.deviceModel,
          this.serialNumber,
          this.mfgSerialNumber,
          this.apkVersion,
          this.osVersion,
          this.simNumber,
          this.id,
          this.id_type);
    }
  }

}
