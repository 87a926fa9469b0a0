/*
 * Immutable value holding a string xId and two long ids, deviceId and loanId, with value-based
 * equality, hashing and toString. Instances come from the constructor, which rejects a null xId,
 * or from the nested Builder, whose build checks that all three values were set and then passes
 * them to the AutoValue_NewUserLoan constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_NewUserLoan extends NewUserLoan {

  private final String xId;
  private final long deviceId;
  private final long loanId;

  public $AutoValue_NewUserLoan(
      String xId,
      long deviceId,
      long loanId) {
    // Failing fast here lets equals and hashCode call methods on xId without null checks.
    if (xId == null) {
      throw new NullPointerException("Null xId");
    }
    this.xId = xId;
    this.deviceId = deviceId;
    this.loanId = loanId;
  }

  @Override
  @SerializedName("xId")
  @NonNull
  public String xId() {
    return xId;
  }

  @Override
  @SerializedName("deviceId")
  @NonNull
  public long deviceId() {
    return deviceId;
  }

  @Override
  @SerializedName("loanId")
  @NonNull
  public long loanId() {
    return loanId;
  }

  @Override
  public String toString() {
    return "NewUserLoan{"
        + "xId=" + xId + ", "
        + "deviceId=" + deviceId + ", "
        + "loanId=" + loanId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any NewUserLoan counts and is read through its accessors, so a differently built instance
    // with the same three values is equal.
    if (o instanceof NewUserLoan) {
     NewUserLoan that = (NewUserLoan) o;
      return (this.xId.equals(that.xId()))
           && (this.deviceId == that.deviceId())
           && (this.loanId == that.loanId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.xId.hashCode();
    h *= 1000003;
    // The long is folded by xoring its high half onto it, and the compound assignment keeps the
    // low 32 bits; for example, deviceId 2^32+5 gives 1 ^ (2^32+5) = 2^32+4, which contributes 4.
    h ^= (this.deviceId >>> 32) ^ this.deviceId;
    h *= 1000003;
    h ^= (this.loanId >>> 32) ^ this.loanId;
    return h;
  }

  public static final class Builder implements NewUserLoan.Builder {
    private String xId;
    /**
     * Boxed so that build can tell a never-set id (null) from a real zero.
     */
    private Long deviceId;
    private Long loanId;
    public Builder() {
    }
    @Override
    public NewUserLoan.Builder xId(String xId) {
      if (xId == null) {
        throw new NullPointerException("Null xId");
      }
      this.xId = xId;
      return this;
    }
    @Override
    public NewUserLoan.Builder deviceId(long deviceId) {
      this.deviceId = deviceId;
      return this;
    }
    @Override
    public NewUserLoan.Builder loanId(long loanId) {
      this.loanId = loanId;
      return this;
    }
    @Override
    public NewUserLoan build() {
      // Names of unset properties accumulate here; with only xId set, the message ends "Missing
      // required properties: deviceId loanId".
      String missing = "";
      if (this.xId == null) {
        missing += " xId";
      }
      if (this.deviceId == null) {
        missing += " deviceId";
      }
      if (this.loanId == null) {
        missing += " loanId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NewUserLoan(
          this.xId,
          this.deviceId,
          this.loanId);
    }
  }

}
