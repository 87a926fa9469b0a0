/*
 * Holds a mobile number update response as an immutable value of two ints, did and status, plus an
 * optional url string, with value-based equals, hashCode and toString. The nested Builder requires
 * did and status to have been set and lets url stay null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

abstract class $AutoValue_MobileNoUpdateRes extends MobileNoUpdateRes {

  private final int did;

  private final String url;

  private final int status;

  public $AutoValue_MobileNoUpdateRes(
      int did,
      @Nullable String url,
      int status) {
    this.did = did;
    this.url = url;
    this.status = status;
  }

  @Override
  public int did() {
    return did;
  }

  @Nullable
  @Override
  public String url() {
    return url;
  }

  @Override
  public int status() {
    return status;
  }

  @Override
  public String toString() {
    return "MobileNoUpdateRes{"
        + "did=" + did + ", "
        + "url=" + url + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MobileNoUpdateRes) {
      MobileNoUpdateRes that = (MobileNoUpdateRes) o;
      // Only url needs a null-safe comparison. did and status are primitives and are compared with
      // ==.
      return this.did == that.did()
          && (this.url == null ? that.url() == null : this.url.equals(that.url()))
          && this.status == that.status();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // did is mixed in directly as its int value. For example, a did of 7 turns 1000003 into
    // 1000003 ^ 7 = 1000004 before the next multiply.
    h$ ^= did;
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : url.hashCode();
    h$ *= 1000003;
    h$ ^= status;
    return h$;
  }

  public static final class Builder implements MobileNoUpdateRes.Builder {
    /**
     * Boxed so that null marks a value never given. build reports did and status, in that order,
     * if either is unset.
     */
    private Integer did;
    private String url;
    private Integer status;
    @Override
    public MobileNoUpdateRes.Builder did(int did) {
      this.did = did;
      return this;
    }
    @Override
    public MobileNoUpdateRes.Builder url(@Nullable String url) {
      this.url = url;
      return this;
    }
    @Override
    public MobileNoUpdateRes.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public MobileNoUpdateRes build() {
      String missing = "";
      if (this.did == null) {
        missing += " did";
      }
      if (this.status == null) {
        missing += " status";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MobileNoUpdateRes(
          this.did,
          this.url,
          this.status);
    }
  }

}
