/*
 * Pairs a non-null header time string with a non-null LoanModel in an immutable value. Nulls are
 * rejected with NullPointerException by both the constructor and the matching Builder setter.
 * Before constructing, build() lists any field that was never set, so a finished instance always
 * holds both. Equality and hashing use both fields and rely on LoanModel's equals and hashCode.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

// AutoValue generated classes can not be final
abstract class $AutoValue_DeviceHeaderModel extends DeviceHeaderModel {

  private final String headertime;

  private final LoanModel deviceResponse;

  public $AutoValue_DeviceHeaderModel(
      String headertime,
      LoanModel deviceResponse) {
    // When both arguments are null the exception reports headertime, since it is checked first.
    if (headertime == null) {
      throw new NullPointerException("Null headertime");
    }
    this.headertime = headertime;
    if (deviceResponse == null) {
      throw new NullPointerException("Null deviceResponse");
    }
    this.deviceResponse = deviceResponse;
  }

  @NonNull
  @Override
  public String headertime() {
    return headertime;
  }

  @NonNull
  @Override
  public LoanModel deviceResponse() {
    return deviceResponse;
  }

  @Override
  public String toString() {
    return "DeviceHeaderModel{"
        + "headertime=" + headertime + ", "
        + "deviceResponse=" + deviceResponse
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceHeaderModel) {
      DeviceHeaderModel that = (DeviceHeaderModel) o;
      // Called without null tests because construction guarantees both fields are present.
      return (this.headertime.equals(that.headertime()))
           && (this.deviceResponse.equals(that.deviceResponse()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= headertime.hashCode();
    h$ *= 1000003;
    h$ ^= deviceResponse.hashCode();
    return h$;
  }

  public static final class Builder implements DeviceHeaderModel.Builder {

    private String headertime;

    private LoanModel deviceResponse;

    @Override
    public DeviceHeaderModel.Builder headertime(String headertime) {
      if (headertime == null) {
        throw new NullPointerException("Null headertime");
      }
      this.headertime = headertime;
      return this;
    }

    @Override
    public DeviceHeaderModel.Builder deviceResponse(LoanModel deviceResponse) {
      if (deviceResponse == null) {
        throw new NullPointerException("Null deviceResponse");
      }
      this.deviceResponse = deviceResponse;
      return this;
    }

    @Override
    public DeviceHeaderModel build() {
      // With only headertime set, this throws "Missing required properties: deviceResponse".
      String missing = "";
      if (this.headertime == null) {
        missing += " headertime";
      }
      if (this.deviceResponse == null) {
        missing += " deviceResponse";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DeviceHeaderModel(
          this.headertime,
          this.deviceResponse);
    }
  }

}
