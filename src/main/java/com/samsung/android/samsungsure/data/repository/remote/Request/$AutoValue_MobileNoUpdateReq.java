/*
 * Holds an immutable pair of required strings, update and value, with a builder that rejects null
 * in each setter. build() reports all unset properties together before creating an
 * AutoValue_MobileNoUpdateReq. equals and hashCode cover both fields in the same order.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

abstract class $AutoValue_MobileNoUpdateReq extends MobileNoUpdateReq {
  private final String update;

  private final String value;

  /**
   * Checks update before value, so when both are null the exception names only update.
   */
  public $AutoValue_MobileNoUpdateReq(
      String update,
      String value) {
    if (update == null) {
      throw new NullPointerException("Null update");
    }
    this.update = update;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @NonNull
  @Override
  public String update() {
    return update;
  }

  @NonNull
  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "MobileNoUpdateReq{"
        + "update=" + update + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MobileNoUpdateReq implementation can compare equal. No null guards are needed, because
    // the constructor forbids null fields.
    if (o instanceof MobileNoUpdateReq) {
      MobileNoUpdateReq that = (MobileNoUpdateReq) o;
      return (this.update.equals(that.update()))
           && (this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= update.hashCode();
    h$ *= 1000003;
    h$ ^= value.hashCode();
    return h$;
  }

  public static final class Builder implements MobileNoUpdateReq.Builder {
    private String update;
    private String value;
    @Override
    public MobileNoUpdateReq.Builder update(String update) {
      if (update == null) {
        throw new NullPointerException("Null update");
      }
      this.update = update;
      return this;
    }
    @Override
    public MobileNoUpdateReq.Builder value(String value) {
      if (value == null) {
        throw new NullPointerException("Null value");
      }
      this.value = value;
      return this;
    }
    /**
     * With neither property set, the message is "Missing required properties: update value".
     */
    @Override
    public MobileNoUpdateReq build() {
      String missing = "";
      if (this.update == null) {
        missing += " update";
      }
      if (this.value == null) {
        missing += " value";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MobileNoUpdateReq(
          this.update,
          this.value);
    }
  }

}
