/*
 * Holds an image request result as an immutable value. status, faceUrlSource and message may all
 * be null, while the int code is always present. equals, hashCode and toString work from all four
 * fields, and the nested Builder assembles an instance, requiring only that code was set.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

abstract class $AutoValue_ImageResponse extends ImageResponse {

  private final String status;

  private final String faceUrlSource;

  private final int code;

  private final String message;

  public $AutoValue_ImageResponse(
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
    return "ImageResponse{"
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
    // Accepts any ImageResponse and reads the other object through its accessors. Each nullable
    // string counts as equal when both sides are null, and code is compared by value.
    if (o instanceof ImageResponse) {
      ImageResponse that = (ImageResponse) o;
      return (this.status == null ? that.status() == null : this.status.equals(that.status()))
          && (this.faceUrlSource == null ? that.faceUrlSource() == null : this.faceUrlSource.equals(that.faceUrlSource()))
          && this.code == that.code()
          && (this.message == null ? that.message() == null : this.message.equals(that.message()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : status.hashCode();
    h$ *= 1000003;
    h$ ^= (faceUrlSource == null) ? 0 : faceUrlSource.hashCode();
    h$ *= 1000003;
    // The int code is XORed in as is, so a code of 0 leaves the running value unchanged at this
    // step, apart from the multiply above.
    h$ ^= code;
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    return h$;
  }

  public static final class Builder implements ImageResponse.Builder {
    private String status;
    private String faceUrlSource;
    /**
     * Integer rather than int so that an unset code stays null and build can reject it. status,
     * faceUrlSource and message need no such check because null is allowed for them.
     */
    private Integer code;
    private String message;
    @Override
    public ImageResponse.Builder status(@Nullable String status) {
      this.status = status;
      return this;
    }
    @Override
    public ImageResponse.Builder faceUrlSource(@Nullable String faceUrlSource) {
      this.faceUrlSource = faceUrlSource;
      return this;
    }
    @Override
    public ImageResponse.Builder code(int code) {
      this.code = code;
      return this;
    }
    @Override
    public ImageResponse.Builder message(@Nullable String message) {
      this.message = message;
      return this;
    }
    @Override
    public ImageResponse build() {
      String missing = "";
      // code is the only required property, so a builder with just code(200) set produces an
      // instance whose three strings are all null.
      if (this.code == null) {
        missing += " code";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ImageResponse(
          this.status,
          this.faceUrlSource,
          this.code,
          this.message);
    }
  }

}
