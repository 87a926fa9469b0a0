/*
 * Wraps one required string, otp, as an immutable value. The builder's setter refuses null, and
 * build() throws IllegalStateException when otp was never set; otherwise it creates an
 * AutoValue_PurchaseSignReq.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

abstract class $AutoValue_PurchaseSignReq extends PurchaseSignReq {
  private final String otp;

  public $AutoValue_PurchaseSignReq(
      String otp) {
    if (otp == null) {
      throw new NullPointerException("Null otp");
    }
    this.otp = otp;
  }

  @Override
  public String otp() {
    return otp;
  }

  @Override
  public String toString() {
    return "PurchaseSignReq{"
        + "otp=" + otp
        + "}";
  }

  /**
   * Two instances are equal when their otp strings are equal, whichever PurchaseSignReq
   * implementation each one is.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PurchaseSignReq) {
      PurchaseSignReq that = (PurchaseSignReq) o;
      return (this.otp.equals(that.otp()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= otp.hashCode();
    return h$;
  }

  public static final class Builder implements PurchaseSignReq.Builder {
    private String otp;
    @Override
    public PurchaseSignReq.Builder otp(String otp) {
      if (otp == null) {
        throw new NullPointerException("Null otp");
      }
      this.otp = otp;
      return this;
    }
    @Override
    public PurchaseSignReq build() {
      String missing = "";
      if (this.otp == null) {
        missing += " otp";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PurchaseSignReq(
          this.otp);
    }
  }

}
