/*
 * Immutable device-status update request, made of a required loanId and deviceToken, a required
 * deviceLocked flag, and six @Nullable strings (lockSubStatus, mobileNumber, simNumber, deviceid,
 * apkVersion, osVersion). The nested Builder holds the flag as a boxed Boolean so that build can
 * tell an unset flag from false. After checking the three required values, build constructs the
 * subclass AutoValue_DeviceUpdateRequest, which runs this class's constructor. equals, hashCode
 * and toString cover all nine values.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_DeviceUpdateRequest extends DeviceUpdateRequest {

  private final String loanId;

  private final boolean deviceLocked;

  private final String lockSubStatus;

  private final String deviceToken;

  private final String mobileNumber;

  private final String simNumber;

  private final String deviceid;

  private final String apkVersion;

  private final String osVersion;

  public $AutoValue_DeviceUpdateRequest(
      String loanId,
      boolean deviceLocked,
      @Nullable String lockSubStatus,
      String deviceToken,
      @Nullable String mobileNumber,
      @Nullable String simNumber,
      @Nullable String deviceid,
      @Nullable String apkVersion,
      @Nullable String osVersion) {
    // Only loanId and deviceToken are null-checked; deviceLocked is a primitive and cannot be
    // null, and the optional strings are stored as given.
    if (loanId == null) {
      throw new NullPointerException("Null loanId");
    }
    this.loanId = loanId;
    this.deviceLocked = deviceLocked;
    this.lockSubStatus = lockSubStatus;
    if (deviceToken == null) {
      throw new NullPointerException("Null deviceToken");
    }
    this.deviceToken = deviceToken;
    this.mobileNumber = mobileNumber;
    this.simNumber = simNumber;
    this.deviceid = deviceid;
    this.apkVersion = apkVersion;
    this.osVersion = osVersion;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceUpdateRequest) {
      DeviceUpdateRequest that = (DeviceUpdateRequest) o;
      // deviceLocked is compared with ==, the required strings with equals, and each @Nullable
      // string matches only when both sides are null or both are equal.
      return (this.loanId.equals(that.loanId()))
           && (this.deviceLocked == that.deviceLocked())
           && ((this.lockSubStatus == null) ? (that.lockSubStatus() == null) : this.lockSubStatus.equals(that.lockSubStatus()))
           && (this.deviceToken.equals(that.deviceToken()))
           && ((this.mobileNumber == null) ? (that.mobileNumber() == null) : this.mobileNumber.equals(that.mobileNumber()))
           && ((this.simNumber == null) ? (that.simNumber() == null) : this.simNumber.equals(that.simNumber()))
           && ((this.deviceid == null) ? (that.deviceid() == null) : this.deviceid.equals(that.deviceid()))
           && ((this.apkVersion == null) ? (that.apkVersion() == null) : this.apkVersion.equals(that.apkVersion()))
           && ((this.osVersion == null) ? (that.osVersion() == null) : this.osVersion.equals(that.osVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.loanId.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the flag hashes
    // the way a boxed Boolean would.
    h$ ^= this.deviceLocked ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (lockSubStatus == null) ? 0 : this.lockSubStatus.hashCode();
    h$ *= 1000003;
    h$ ^= this.deviceToken.hashCode();
    h$ *= 1000003;
    h$ ^= (mobileNumber == null) ? 0 : this.mobileNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (simNumber == null) ? 0 : this.simNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (deviceid == null) ? 0 : this.deviceid.hashCode();
    h$ *= 1000003;
    h$ ^= (apkVersion == null) ? 0 : this.apkVersion.hashCode();
    h$ *= 1000003;
    h$ ^= (osVersion == null) ? 0 : this.osVersion.hashCode();
    return h$;
  }

  @Nullable
  @Override
  public String apkVersion() {
    return apkVersion;
  }

  @Override
  public boolean deviceLocked() {
    return deviceLocked;
  }

  @Override
  public String deviceToken() {
    return deviceToken;
  }

  /**
   * Carries Gson's SerializedName so the value is keyed "deviceId" in JSON; unlike in
   * DeviceRequest, this id may be null here.
   */
  @SerializedName("deviceId")
  @Nullable
  @Override
  public String deviceid() {
    return deviceid;
  }

  @Override
  public String loanId() {
    return loanId;
  }

  @Nullable
  @Override
  public String lockSubStatus() {
    return lockSubStatus;
  }

  @Nullable
  @Override
  public String mobileNumber() {
    return mobileNumber;
  }

  @Nullable
  @Override
  public String osVersion() {
    return osVersion;
  }

  @Nullable
  @Override
  public String simNumber() {
    return simNumber;
  }

  @Override
  public String toString() {
    // Prints deviceLocked as true or false and shows each optional field as "null" when it is
    // absent.
    return "DeviceUpdateRequest{"
         + "loanId=" + loanId + ", "
         + "deviceLocked=" + deviceLocked + ", "
         + "lockSubStatus=" + lockSubStatus + ", "
         + "deviceToken=" + deviceToken + ", "
         + "mobileNumber=" + mobileNumber + ", "
         + "simNumber=" + simNumber + ", "
         + "deviceid=" + deviceid + ", "
         + "apkVersion=" + apkVersion + ", "
         + "osVersion=" + osVersion
        + "}";
  }

  public static final class Builder implements DeviceUpdateRequest.Builder {
    private String loanId;
    /**
     * Boxed so that null means "never set"; a primitive would default to false, and build could
     * not tell that the caller forgot the flag.
     */
    private Boolean deviceLocked;
    private String lockSubStatus;
    private String deviceToken;
    private String mobileNumber;
    private String simNumber;
    private String deviceid;
    private String apkVersion;
    private String osVersion;
    @Override
    public DeviceUpdateRequest.Builder loanId(String loanId) {
      if (loanId == null) {
        throw new NullPointerException("Null loanId");
      }
      this.loanId = loanId;
      return this;
    }
    @Override
    public DeviceUpdateRequest.Builder deviceLocked(boolean deviceLocked) {
      this.deviceLocked = deviceLocked;
      return this;
    }
    @Override
    public DeviceUpdateRequest.Builder lockSubStatus(@Nullable String lockSubStatus) {
      this.lockSubStatus = lockSubStatus;
      return this;
    }
    @Override
    public DeviceUpdateRequest.Builder deviceToken(String deviceToken) {
      if (deviceToken == null) {
        throw new NullPointerException("Null deviceToken");
      }
      this.deviceToken = deviceToken;
      return this;
    }
    @Override
    public DeviceUpdateRequest.Builder mobileNumber(@Nullable String mobileNumber) {
      this.mobileNumber = mobileNumber;
      return this;
    }
    @Override
    public DeviceUpdateRequest.Builder simNumber(@Nullable String simNumber) {
      this.simNumber = simNumber;
      return this;
    }
    @Override
    public DeviceUpdateRequest.Builder deviceid(@Nullable String deviceid) {
      this.deviceid = deviceid;
      return this;
    }
    @Override
    public DeviceUpdateRequest.Builder apkVersion(@Nullable String apkVersion) {
      this.apkVersion = apkVersion;
      return this;
    }
    @Override
    public DeviceUpdateRequest.Builder osVersion(@Nullable String osVersion) {
      this.osVersion = osVersion;
      return this;
    }
    @Override
    public DeviceUpdateRequest build() {
      String missing = "";
      if (this.loanId == null) {
        missing += " loanId";
      }
      // Triggers only if deviceLocked was never called; for example, a builder with loanId and
      // deviceToken set but no flag fails with "Missing required properties: deviceLocked".
      if (this.deviceLocked == null) {
        missing += " deviceLocked";
      }
      if (this.deviceToken == null) {
        missing += " deviceToken";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // this.deviceLocked is unboxed to boolean here; the check above guarantees it is non-null,
      // so the unboxing cannot throw.
      return new AutoValue_DeviceUpdateRequest(
          this.loanId,
          this.deviceLocked,
          this.lockSubStatus,
          this.deviceToken,
          this.mobileNumber,
          this.simNumber,
          this.deviceid,
          this.apkVersion,
          this.osVersion);
    }
  }

}
