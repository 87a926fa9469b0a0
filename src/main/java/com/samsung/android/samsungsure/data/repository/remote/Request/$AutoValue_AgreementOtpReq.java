/*
 * Immutable value holding a single non-null otp string, with a builder that requires it. equals
 * and hashCode depend only on otp, so any AgreementOtpReq with the same string is equal.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

abstract class $AutoValue_AgreementOtpReq extends AgreementOtpReq {

  private final String otp;

  public $AutoValue_AgreementOtpReq(String otp) {
    if (otp == null) {
      throw new NullPointerException("Null otp");
    }
    this.otp = otp;
  }

  @NonNull
  @Override
  public String otp() {
    return otp;
  }

  @Override
  public String toString() {
    return "AgreementOtpReq{"
        + "otp=" + otp
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AgreementOtpReq) {
      AgreementOtpReq that = (AgreementOtpReq) o;
      return this.otp.equals(that.otp());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The result is 1000003 XOR the string hash, the same multiply-then-XOR scheme used for
    // multi-field values.
    h$ ^= otp.hashCode();
    return h$;
  }

  public static final class Builder implements AgreementOtpReq.Builder {
    private String otp;
    @Override
    public AgreementOtpReq.Builder otp(String otp) {
      if (otp == null) {
        throw new NullPointerException("Null otp");
      }
      this.otp = otp;
      return this;
    }
    @Override
    public AgreementOtpReq build() {
      // Checked again here because build may run before otp was ever set; the message then ends
      // with " otp".
      String missing = "";
      if (this.otp == null) {
        missing += " otp";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AgreementOtpReq(
          this.otp);
    }
  }

}
