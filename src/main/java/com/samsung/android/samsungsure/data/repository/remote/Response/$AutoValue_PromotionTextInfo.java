/*
 * Keeps a promotion text entry as an immutable pair of ttype and tvalue, both of which may be
 * null. The nested Builder takes the two values in any order, and build() passes them to
 * AutoValue_PromotionTextInfo without validation, so an empty Builder yields an instance with both
 * values null. equals and hashCode treat null as a value of its own.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

abstract class $AutoValue_PromotionTextInfo extends PromotionTextInfo {

  private final String ttype;

  private final String tvalue;

  public $AutoValue_PromotionTextInfo(
      @Nullable String ttype,
      @Nullable String tvalue) {
    this.ttype = ttype;
    this.tvalue = tvalue;
  }

  @Nullable
  @Override
  public String ttype() {
    return ttype;
  }

  @Nullable
  @Override
  public String tvalue() {
    return tvalue;
  }

  @Override
  public String toString() {
    return "PromotionTextInfo{"
        + "ttype=" + ttype + ", "
        + "tvalue=" + tvalue
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromotionTextInfo) {
      // Matches any PromotionTextInfo whose accessors return the same values.
      PromotionTextInfo that = (PromotionTextInfo) o;
      return ((this.ttype == null) ? (that.ttype() == null) : this.ttype.equals(that.ttype()))
           && ((this.tvalue == null) ? (that.tvalue() == null) : this.tvalue.equals(that.tvalue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null part contributes 0, so with both values null the result is just 1000003 multiplied by
    // itself, wrapped to int.
    h$ ^= (ttype == null) ? 0 : ttype.hashCode();
    h$ *= 1000003;
    h$ ^= (tvalue == null) ? 0 : tvalue.hashCode();
    return h$;
  }

  public static final class Builder implements PromotionTextInfo.Builder {
    private String ttype;
    private String tvalue;
    public Builder() {
    }
    @Override
    public PromotionTextInfo.Builder ttype(@Nullable String ttype) {
      this.ttype = ttype;
      return this;
    }
    @Override
    public PromotionTextInfo.Builder tvalue(@Nullable String tvalue) {
      this.tvalue = tvalue;
      return this;
    }
    @Override
    public PromotionTextInfo build() {
      return new AutoValue_PromotionTextInfo(
          this.ttype,
          this.tvalue);
    }
  }

}
