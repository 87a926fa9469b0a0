/*
 * Pairs a required, non-null header time string with an int code, with equality by value. The
 * Builder throws at once on a null headertime, and build() throws if headertime or code was never
 * set; the constructor checks headertime again.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

abstract class $AutoValue_HeaderModel extends HeaderModel {

  private final String headertime;
  private final int code;

  public $AutoValue_HeaderModel(
      @NonNull String headertime,
      int code) {
    if (headertime == null) {
      throw new NullPointerException("Null headertime");
    }
    this.headertime = headertime;
    this.code = code;
  }

  @NonNull
  @Override
  public String headertime() {
    return headertime;
  }

  @Override
  public int code() {
    return code;
  }

  @Override
  public String toString() {
    return "HeaderModel{"
        + "headertime=" + headertime + ", "
        + "code=" + code
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HeaderModel) {
      HeaderModel that = (HeaderModel) o;
      // headertime needs no null guard here, because both the constructor and the Builder refuse
      // null.
      return this.headertime.equals(that.headertime())
          && this.code == that.code();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The hash is (1000003 XOR headertime's hash) multiplied by 1000003 and then XORed with code,
    // with int overflow wrapping.
    h$ ^= this.headertime.hashCode();
    h$ *= 1000003;
    h$ ^= this.code;
    return h$;
  }

  public static final class Builder implements HeaderModel.Builder {
    private String headertime;
    /**
     * Boxed so that an unset code shows up as null in build() instead of defaulting to 0.
     */
    private Integer code;
    @Override
    public HeaderModel.Builder headertime(String headertime) {
      if (headertime == null) {
        throw new NullPointerException("Null headertime");
      }
      this.headertime = headertime;
      return this;
    }
    @Override
    public HeaderModel.Builder code(int code) {
      this.code = code;
      return this;
    }
    @Override
    public HeaderModel build() {
      // With only code set, the exception message is "Missing required properties: headertime".
      String missing = "";
      if (this.headertime == null) {
        missing += " headertime";
      }
      if (this.code == null) {
        missing += " code";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_HeaderModel(
          this.headertime,
          this.code);
    }
  }

}
