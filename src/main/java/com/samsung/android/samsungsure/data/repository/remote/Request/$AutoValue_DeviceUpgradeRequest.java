/*
 * Holds the fields of a device upgrade request as an immutable value, with a builder to assemble
 * one. Required strings are checked for null twice: each builder setter rejects null at once, and
 * build() lists every required property never set before passing all eleven values to the
 * AutoValue_DeviceUpgradeRequest constructor. Three properties, lockSubStatus, deviceid and
 * apkVersion, may stay null throughout. equals, hashCode and toString all read the same eleven
 * fields, so a field that is added or removed must be handled in each of them.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_DeviceUpgradeRequest extends DeviceUpgradeRequest {
  private final String loanId;

  private final String deviceModel;

  /**
   * A primitive here, so it can never be null; the builder keeps a Boolean instead so that it can
   * tell an unset flag from false.
   */
  private final boolean deviceLocked;

  /**
   * One of three nullable properties: the constructor stores it without a check, and equals and
   * hashCode treat null as a value of its own.
   */
  @Nullable
  private final String lockSubStatus;

  private final String deviceToken;

  @Nullable
  private final String deviceid;

  @Nullable
  private final String apkVersion;

  private final String serialNumber;

  private final String mfgSerialNumber;

  private final String osVersion;

  private final String simNumber;

  public $AutoValue_DeviceUpgradeRequest(
      String loanId,
      String deviceModel,
      boolean deviceLocked,
      @Nullable String lockSubStatus,
      String deviceToken,
      @Nullable String deviceid,
      @Nullable String apkVersion,
      String serialNumber,
      String mfgSerialNumber,
      String osVersion,
      String simNumber) {
    if (loanId == null) {
      throw new NullPointerException("Null loanId");
    }
    this.loanId = loanId;
    if (deviceModel == null) {
      throw new NullPointerException("Null deviceModel");
    }
    this.deviceModel = deviceModel;
    this.deviceLocked = deviceLocked;
    this.lockSubStatus = lockSubStatus;
    if (deviceToken == null) {
      throw new NullPointerException("Null deviceToken");
    }
    this.deviceToken = deviceToken;
    this.deviceid = deviceid;
    this.apkVersion = apkVersion;
    if (serialNumber == null) {
      throw new NullPointerException("Null serialNumber");
    }
    this.serialNumber = serialNumber;
    if (mfgSerialNumber == null) {
      throw new NullPointerException("Null mfgSerialNumber");
    }
    this.mfgSerialNumber = mfgSerialNumber;
    if (osVersion == null) {
      throw new NullPointerException("Null osVersion");
    }
    this.osVersion = osVersion;
    if (simNumber == null) {
      throw new NullPointerException("Null simNumber");
    }
    this.simNumber = simNumber;
  }

  @Override
  public String loanId() {
    return loanId;
  }

  @Override
  public String deviceModel() {
    return deviceModel;
  }

  @Override
  public boolean deviceLocked() {
    return deviceLocked;
  }

  @Nullable
  @Override
  public String lockSubStatus() {
    return lockSubStatus;
  }

  @Override
  public String deviceToken() {
    return deviceToken;
  }

  /**
   * The annotation gives this property the JSON name deviceId, which differs in case from the Java
   * name deviceid.
   */
  @SerializedName("deviceId")
  @Nullable
  @Override
  public String deviceid() {
    return deviceid;
  }

  @Nullable
  @Override
  public String apkVersion() {
    return apkVersion;
  }

  @Override
  public String serialNumber() {
    return serialNumber;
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
  public String simNumber() {
    return simNumber;
  }

  /**
   * Prints every field, and a null optional field appears as the text null.
   */
  @Override
  public String toString() {
    return "DeviceUpgradeRequest{"
        + "loanId=" + loanId + ", "
        + "deviceModel=" + deviceModel + ", "
        + "deviceLocked=" + deviceLocked + ", "
        + "lockSubStatus=" + lockSubStatus + ", "
        + "deviceToken=" + deviceToken + ", "
        + "deviceid=" + deviceid + ", "
        + "apkVersion=" + apkVersion + ", "
        + "serialNumber=" + serialNumber + ", "
        + "mfgSerialNumber=" + mfgSerialNumber + ", "
        + "osVersion=" + osVersion + ", "
        + "simNumber=" + simNumber
        + "}";
  }

  /**
   * Accepts any DeviceUpgradeRequest, not only this class, and reads the other side through its
   * accessors, so two implementations holding the same values compare equal. Required fields are
   * compared directly; the three nullable ones match when both are null or when equals holds.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceUpgradeRequest) {
      DeviceUpgradeRequest that = (DeviceUpgradeRequest) o;
      return (this.loanId.equals(that.loanId()))
           && (this.deviceModel.equals(that.deviceModel()))
           && (this.deviceLocked == that.deviceLocked())
           && ((this.lockSubStatus == null) ? (that.lockSubStatus() == null) : this.lockSubStatus.equals(that.lockSubStatus()))
           && (this.deviceToken.equals(that.deviceToken()))
           && ((this.deviceid == null) ? (that.deviceid() == null) : this.deviceid.equals(that.deviceid()))
           && ((this.apkVersion == null) ? (that.apkVersion() == null) : this.apkVersion.equals(that.apkVersion()))
           && (this.serialNumber.equals(that.serialNumber()))
           && (this.mfgSerialNumber.equals(that.mfgSerialNumber()))
           && (this.osVersion.equals(that.osVersion()))
           && (this.simNumber.equals(that.simNumber()));
    }
    return false;
  }

  /**
   * Folds the fields in the same order as equals. For each field, the running value is multiplied
   * by 1000003 and then XORed with that field's hash, so equal objects give equal results. Integer
   * overflow in the multiply simply wraps.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= loanId.hashCode();
    h$ *= 1000003;
    h$ ^= deviceModel.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the flag hashes
    // as its boxed form would.
    h$ ^= deviceLocked ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (lockSubStatus == null) ? 0 : lockSubStatus.hashCode();
    h$ *= 1000003;
    h$ ^= deviceToken.hashCode();
    h$ *= 1000003;
    h$ ^= (deviceid == null) ? 0 : deviceid.hashCode();
    h$ *= 1000003;
    h$ ^= (apkVersion == null) ? 0 : apkVersion.hashCode();
    h$ *= 1000003;
    h$ ^= serialNumber.hashCode();
    h$ *= 1000003;
    h$ ^= mfgSerialNumber.hashCode();
    h$ *= 1000003;
    h$ ^= osVersion.hashCode();
    h$ *= 1000003;
    h$ ^= simNumber.hashCode();
    return h$;
  }

  /**
   * Collects properties one at a time. Setters return the builder so calls can be chained, and a
   * setter may be called again to replace a value before build().
   */
  public static final class Builder implements DeviceUpgradeRequest.Builder {
    private String loanId;
    private String deviceModel;
    /**
     * Boxed so that null means never set; build() reports it as missing, and once set it unboxes
     * into the constructor's boolean parameter.
     */
    private Boolean deviceLocked;
    private String lockSubStatus;
    private String deviceToken;
    private String deviceid;
    private String apkVersion;
    private String serialNumber;
    private String mfgSerialNumber;
    private String osVersion;
    private String simNumber;
    /**
     * Like the other required setters, this fails fast with a NullPointerException rather than
     * waiting for build().
     */
    @Override
    public DeviceUpgradeRequest.Builder loanId(String loanId) {
      if (loanId == null) {
        throw new NullPointerException("Null loanId");
      }
      this.loanId = loanId;
      return this;
    }
    @Override
    public DeviceUpgradeRequest.Builder deviceModel(String deviceModel) {
      if (deviceModel == null) {
        throw new NullPointerException("Null deviceModel");
      }
      this.deviceModel = deviceModel;
      return this;
    }
    @Override
    public DeviceUpgradeRequest.Builder deviceLocked(boolean deviceLocked) {
      this.deviceLocked = deviceLocked;
      return this;
    }
    /**
     * Optional setters accept null, and leaving them unset has the same result as setting null.
     */
    @Override
    public DeviceUpgradeRequest.Builder lockSubStatus(@Nullable String lockSubStatus) {
      this.lockSubStatus = lockSubStatus;
      return this;
    }
    @Override
    public DeviceUpgradeRequest.Builder deviceToken(String deviceToken) {
      if (deviceToken == null) {
        throw new NullPointerException("Null deviceToken");
      }
      this.deviceToken = deviceToken;
      return this;
    }
    @Override
    public DeviceUpgradeRequest.Builder deviceid(@Nullable String deviceid) {
      this.deviceid = deviceid;
      return this;
    }
    @Override
    public DeviceUpgradeRequest.Builder apkVersion(@Nullable String apkVersion) {
      this.apkVersion = apkVersion;
      return this;
    }
    @Override
    public DeviceUpgradeRequest.Builder serialNumber(String serialNumber) {
      if (serialNumber == null) {
        throw new NullPointerException("Null serialNumber");
      }
      this.serialNumber = serialNumber;
      return this;
    }
    @Override
    public DeviceUpgradeRequest.Builder mfgSerialNumber(String mfgSerialNumber) {
      if (mfgSerialNumber == null) {
        throw new NullPointerException("Null mfgSerialNumber");
      }
      this.mfgSerialNumber = mfgSerialNumber;
      return this;
    }
    @Override
    public DeviceUpgradeRequest.Builder osVersion(String osVersion) {
      if (osVersion == null) {
        throw new NullPointerException("Null osVersion");
      }
      this.osVersion = osVersion;
      return this;
    }
    @Override
    public DeviceUpgradeRequest.Builder simNumber(String simNumber) {
      if (simNumber == null) {
        throw new NullPointerException("Null simNumber");
      }
      this.simNumber = simNumber;
      return this;
    }
    /**
     * Gathers the names of every unset required property into one message instead of stopping at
     * the first. For example, a builder with only loanId and deviceModel set throws "Missing
     * required properties: deviceLocked deviceToken serialNumber mfgSerialNumber osVersion
     * simNumber". Optional properties are never checked. The builder is not cleared afterwards, so
     * calling build() again yields an equal object.
     */
    @Override
    public DeviceUpgradeRequest build() {
      String missing = "";
      if (this.loanId == null) {
        missing += " loanId";
      }
      if (this.deviceModel == null) {
        missing += " deviceModel";
      }
      if (this.deviceLocked == null) {
        missing += " deviceLocked";
      }
      if (this.deviceToken == null) {
        missing += " deviceToken";
      }
      if (this.serialNumber == null) {
        missing += " serialNumber";
      }
      if (this.mfgSerialNumber == null) {
        missing += " mfgSerialNumber";
      }
      if (this.osVersion == null) {
        missing += " osVersion";
      }
      if (this.simNumber == null) {
        missing += " simNumber";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.deviceLocked is known to be non-null here, so unboxing it cannot throw.
      return new AutoValue_DeviceUpgradeRequest(
          this.loanId,
          this.deviceModel,
          this.deviceLocked,
          this.lockSubStatus,
          this.deviceToken,
          this.deviceid,
          this.apkVersion,
          this.serialNumber,
          this.mfgSerialNumber,
          this.osVersion,
          this.simNumber);
    }
  }

}
