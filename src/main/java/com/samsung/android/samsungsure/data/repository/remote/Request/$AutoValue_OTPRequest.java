/*
 * Wraps a single required OTP string as an immutable value. The builder rejects null in its
 * setter, and build() throws IllegalStateException if the value was never set; otherwise it
 * creates an AutoValue_OTPRequest.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

abstract class $AutoValue_OTPRequest extends OTPRequest {
  private final String otpValue;

  public $AutoValue_OTPRequest(
      String otpValue) {
    if (otpValue == null) {
      throw new NullPointerException("Null otpValue");
    }
    this.otpValue = otpValue;
  }

  @NonNull
  @Override
  public String otpValue() {
    return otpValue;
  }

  @Override
  public String toString() {
    return "OTPRequest{"
        + "otpValue=" + otpValue
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OTPRequest) {
      OTPRequest that = (OTPRequest) o;
      return (this.otpValue.equals(that.otpValue()));
    }
    return false;
  }

  /**
   * With only one field, the result is simply 1000003 XOR otpValue.hashCode().
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= otpValue.hashCode();
    return h$;
  }

  public static final class Builder implements OTPRequest.Builder {
    private String otpValue;
    @Override
    public OTPRequest.Builder otpValue(String otpValue) {
      if (otpValue == null) {
        throw new NullPointerException("Null otpValue");
      }
      this.otpValue = otpValue;
      return this;
    }
    /**
     * The only possible failure here is an unset otpValue, which gives "Missing required
     * properties: otpValue".
     */
    @Override
    public OTPRequest build() {
      String missing = "";
      if (this.otpValue == null) {
        missing += " otpValue";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_OTPRequest(
          this.otpValue);
    }
  }

}
