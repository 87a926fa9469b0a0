/*
 * Holds an image reply made of optional status, faceUrlSource and message strings and a required
 * int code, with equality and hashing over all four fields. The Builder lets any of the strings
 * stay null. Its build() fails only when code has not been set, and otherwise hands the four
 * values to AutoValue_ImageModel.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.Nullable;

abstract class $AutoValue_ImageModel extends ImageModel {

  private final String status;
  private final String faceUrlSource;
  private final int code;
  private final String message;

  /**
   * No argument is checked here: the three strings may be null, and code is a primitive.
   */
  public $AutoValue_ImageModel(
      @Nullable String status,
      @Nullable String faceUrlSource,
      int code,
      @Nullable String message) {
    this.status = status;
    this.faceUrlSource = faceUrlSource;
    this.code = code;
    this.message = message;
  }

  @Nullable
  @Override
  public String status() {
    return status;
  }

  @Nullable
  @Override
  public String faceUrlSource() {
    return faceUrlSource;
  }

  @Override
  public int code() {
    return code;
  }

  @Nullable
  @Override
  public String message() {
    return message;
  }

  @Override
  public String toString() {
    return "ImageModel{"
        + "status=" + status + ", "
        + "faceUrlSource=" + faceUrlSource + ", "
        + "code=" + code + ", "
        + "message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImageModel) {
      ImageModel that = (ImageModel) o;
      // Each nullable string matches only when both sides are null or both are equal, while code
      // compares with ==; the other object is read through its accessors, so any ImageModel can
      // match.
      return (this.status == null ? that.status() == null : this.status.equals(that.status()))
          && (this.faceUrlSource == null ? that.faceUrlSource() == null : this.faceUrlSource.equals(that.faceUrlSource()))
          && this.code == that.code()
          && (this.message == null ? that.message() == null : this.message.equals(that.message()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The field order status, faceUrlSource, code, message fixes the fold; with every string null
    // and code 0, nothing is XORed in and the result is 1000003 to the fourth power, wrapped to
    // int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : this.status.hashCode();
    h$ *= 1000003;
    h$ ^= (faceUrlSource == null) ? 0 : this.faceUrlSource.hashCode();
    h$ *= 1000003;
    h$ ^= this.code;
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : this.message.hashCode();
    return h$;
  }

  public static final class Builder implements ImageModel.Builder {
    private String status;
    private String faceUrlSource;
    /**
     * Boxed so that build() can detect when code was never set; an explicit 0 passes.
     */
    private Integer code;
    private String message;
    @Override
    public ImageModel.Builder status(@Nullable String status) {
      this.status = status;
      return this;
    }
    @Override
    public ImageModel.Builder faceUrlSource(@Nullable String faceUrlSource) {
      this.faceUrlSource = faceUrlSource;
      return this;
    }
    @Override
    public ImageModel.Builder code(int code) {
      this.code = code;
      return this;
    }
    @Override
    public ImageModel.Builder message(@Nullable String message) {
      this.message = message;
      return this;
    }
    @Override
    public ImageModel build() {
      String missing = "";
      // code is the only required property, so a builder given just a message still fails with
      // "Missing required properties: code".
      if (this.code == null) {
        missing += " code";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ImageModel(
          this.status,
          this.faceUrlSource,
          this.code,
          this.message);
    }
  }

}
