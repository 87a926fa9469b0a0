package com.samsung.android.samsungsure.domain.model;

/**
 * The result of an OTP call; errMsg is required, as errMessage is in OTPResponse, and headertime is null when the answer has no Date header.
 */
abstract class $AutoValue_OTPModel extends OTPModel {

  private final String headertime;
  private final int errCode;
  private final String errMsg;

  public $AutoValue_OTPModel(
      String headertime,
      int errCode,
      String errMsg) {
    this.headertime = headertime;
    this.errCode = errCode;
    // A null errMsg fails here as well as in the builder. Every OTPModel therefore has one, and
    // equals and hashCode use it without a null test.
    if (errMsg == null) {
      throw new NullPointerException("Null errMsg");
    }
    this.errMsg = errMsg;
  }

  @Override
  public String headertime() {
    return headertime;
  }

  @Override
  public int errCode() {
    return errCode;
  }

  @Override
  public String errMsg() {
    return errMsg;
  }

  @Override
  public String toString() {
    return "OTPModel{"
        + "headertime=" + headertime + ", "
        + "errCode=" + errCode + ", "
        + "errMsg=" + errMsg
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OTPModel) {
      OTPModel that = (OTPModel) o;
      return (this.headertime == null ? that.headertime() == null : this.headertime.equals(that.headertime()))
          && this.errCode == that.errCode()
          && this.errMsg.equals(that.errMsg());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (headertime == null) ? 0 : headertime.hashCode();
    h$ *= 1000003;
    h$ ^= errCode;
    h$ *= 1000003;
    h$ ^= errMsg.hashCode();
    return h$;
  }

  public static final class Builder implements OTPModel.Builder {

    private String headertime;
    /**
     * Boxed so build() can tell an errCode never set from one set to 0.
     */
    private Integer errCode;
    private String errMsg;

    @Override
    public OTPModel.Builder headertime(String headertime) {
      this.headertime = headertime;
      return this;
    }

    @Override
    public OTPModel.Builder errCode(int errCode) {
      this.errCode = errCode;
      return this;
    }

    @Override
    public OTPModel.Builder errMsg(String errMsg) {
      if (errMsg == null) {
        throw new NullPointerException("Null errMsg");
      }
      this.errMsg = errMsg;
      return this;
    }

    @Override
    public OTPModel build() {
      // headertime is not checked. With neither required field set the message is "Missing
      // required properties: errCode errMsg".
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
      return new AutoValue_OTPModel(
          this.headertime,
          this.errCode,
          this.errMsg);
    }
  }
}
