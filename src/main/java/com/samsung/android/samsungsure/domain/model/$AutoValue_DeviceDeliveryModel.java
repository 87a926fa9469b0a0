/*
 * Holds an optional header time, an int error code and a required error message as an immutable
 * value. The constructor and the errMsg setter refuse a null message. The Builder's build()
 * insists that both errCode and errMsg were set, while headerTime may stay null. Equality and
 * hashing cover all three fields.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// AutoValue generated classes can not be final
abstract class $AutoValue_DeviceDeliveryModel extends DeviceDeliveryModel {

  private final String headerTime;

  private final int errCode;

  private final String errMsg;

  public $AutoValue_DeviceDeliveryModel(
      @Nullable String headerTime,
      int errCode,
      String errMsg) {
    this.headerTime = headerTime;
    this.errCode = errCode;
    // Only errMsg is guarded: headerTime may be null, and errCode, being an int, cannot be.
    if (errMsg == null) {
      throw new NullPointerException("Null errMsg");
    }
    this.errMsg = errMsg;
  }

  @Nullable
  @Override
  public String headerTime() {
    return headerTime;
  }

  @NonNull
  @Override
  public int errCode() {
    return errCode;
  }

  @NonNull
  @Override
  public String errMsg() {
    return errMsg;
  }

  @Override
  public String toString() {
    return "DeviceDeliveryModel{"
        + "headerTime=" + headerTime + ", "
        + "errCode=" + errCode + ", "
        + "errMsg=" + errMsg
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceDeliveryModel) {
      DeviceDeliveryModel that = (DeviceDeliveryModel) o;
      // errMsg.equals is called without a null test because the constructor guarantees a message
      // is present.
      return ((this.headerTime == null) ? (that.headerTime() == null) : this.headerTime.equals(that.headerTime()))
           && (this.errCode == that.errCode())
           && (this.errMsg.equals(that.errMsg()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (headerTime == null) ? 0 : headerTime.hashCode();
    h$ *= 1000003;
    h$ ^= errCode;
    h$ *= 1000003;
    h$ ^= errMsg.hashCode();
    return h$;
  }

  public static final class Builder implements DeviceDeliveryModel.Builder {

    private String headerTime;

    /**
     * Boxed so that build() can tell an unset code apart from a code of 0.
     */
    private Integer errCode;

    private String errMsg;

    @Override
    public DeviceDeliveryModel.Builder headerTime(@Nullable String headerTime) {
      this.headerTime = headerTime;
      return this;
    }

    @Override
    public DeviceDeliveryModel.Builder errCode(int errCode) {
      this.errCode = errCode;
      return this;
    }

    @Override
    public DeviceDeliveryModel.Builder errMsg(String errMsg) {
      if (errMsg == null) {
        throw new NullPointerException("Null errMsg");
      }
      this.errMsg = errMsg;
      return this;
    }

    @Override
    public DeviceDeliveryModel build() {
      // Setting only headerTime before build() fails with "Missing required properties: errCode
      // errMsg".
      String missing = "";
      if (this.errCode == null) {
        missing += " errCode";
      }
      if (this.errMsg == null) {
        missing += " errMsg";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DeviceDeliveryModel(
          this.headerTime,
          this.errCode,
          this.errMsg);
    }
  }

}
