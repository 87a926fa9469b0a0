/*
 * Immutable result holding an int errCode and a non-null errMessage, with value-based equality,
 * hashing and toString. The constructor and the Builder both reject a null errMessage, and build
 * also requires both values to have been supplied.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;

abstract class $AutoValue_OTPResponse extends OTPResponse {

  private final int errCode;
  private final String errMessage;

  public $AutoValue_OTPResponse(
      int errCode,
      String errMessage) {
    this.errCode = errCode;
    if (errMessage == null) {
      throw new NullPointerException("Null errMessage");
    }
    this.errMessage = errMessage;
  }

  @Override
  @NonNull
  public int errCode() {
    return errCode;
  }

  @Override
  @NonNull
  public String errMessage() {
    return errMessage;
  }

  @Override
  public String toString() {
    return "OTPResponse{"
        + "errCode=" + errCode + ", "
        + "errMessage=" + errMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OTPResponse) {
     OTPResponse that = (OTPResponse) o;
      // errMessage is dereferenced without a check because both the constructor and the builder
      // setter reject null.
      return (this.errCode == that.errCode())
           && (this.errMessage.equals(that.errMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.errCode;
    h *= 1000003;
    h ^= this.errMessage.hashCode();
    return h;
  }

  public static final class Builder implements OTPResponse.Builder {
    /**
     * Boxed so an errCode that was never set is null and caught by build, while an explicit 0
     * counts as set.
     */
    private Integer errCode;
    private String errMessage;
    public Builder() {
    }
    @Override
    public OTPResponse.Builder errCode(int errCode) {
      this.errCode = errCode;
      return this;
    }
    @Override
    public OTPResponse.Builder errMessage(String errMessage) {
      // Null is rejected at once instead of at build, so this throws NullPointerException rather
      // than IllegalStateException.
      if (errMessage == null) {
        throw new NullPointerException("Null errMessage");
      }
      this.errMessage = errMessage;
      return this;
    }
    @Override
    public OTPResponse build() {
      String missing = "";
      // Both checks run before throwing, so one message lists every gap; a fresh Builder fails
      // with "Missing required properties: errCode errMessage".
      if (this.errCode == null) {
        missing += " errCode";
      }
      if (this.errMessage == null) {
        missing += " errMessage";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_OTPResponse(
          this.errCode,
          this.errMessage);
    }
  }

}
