/*
 * Carries an error reply made of two ints, status and code, plus optional timestamp, error, path
 * and message strings, compared and hashed field by field. Values go through the Builder, whose
 * build() requires status and code before it creates an AutoValue_HTTPError. The string fields may
 * stay null, and toString then prints them as "null".
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract class $AutoValue_HTTPError extends HTTPError {

  private final int status;
  private final int code;
  private final String timestamp;
  private final String error;
  private final String path;
  private final String message;

  /**
   * No argument is null-checked, because every reference field is nullable and status and code are
   * primitives that cannot be null.
   */
  public $AutoValue_HTTPError(
      int status,
      int code,
      @Nullable String timestamp,
      @Nullable String error,
      @Nullable String path,
      @Nullable String message) {
    this.status = status;
    this.code = code;
    this.timestamp = timestamp;
    this.error = error;
    this.path = path;
    this.message = message;
  }

  @NonNull
  @Override
  public int status() {
    return status;
  }

  @NonNull
  @Override
  public int code() {
    return code;
  }

  @Nullable
  @Override
  public String timestamp() {
    return timestamp;
  }

  @Nullable
  @Override
  public String error() {
    return error;
  }

  @Nullable
  @Override
  public String path() {
    return path;
  }

  @Nullable
  @Override
  public String message() {
    return message;
  }

  @Override
  public String toString() {
    return "HTTPError{"
        + "status=" + status + ", "
        + "code=" + code + ", "
        + "timestamp=" + timestamp + ", "
        + "error=" + error + ", "
        + "path=" + path + ", "
        + "message=" + message
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HTTPError) {
      HTTPError that = (HTTPError) o;
      // Ints compare with == and strings compare null-safely, so two errors with the same status
      // and code are not equal when one has a null message and the other an empty one.
      return this.status == that.status()
          && this.code == that.code()
          && (this.timestamp == null ? that.timestamp() == null : this.timestamp.equals(that.timestamp()))
          && (this.error == null ? that.error() == null : this.error.equals(that.error()))
          && (this.path == null ? that.path() == null : this.path.equals(that.path()))
          && (this.message == null ? that.message() == null : this.message.equals(that.message()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same fold as the other models: multiply by 1000003, then XOR, with each int XORed
    // in directly and each null string adding 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.status;
    h$ *= 1000003;
    h$ ^= this.code;
    h$ *= 1000003;
    h$ ^= (timestamp == null) ? 0 : this.timestamp.hashCode();
    h$ *= 1000003;
    h$ ^= (error == null) ? 0 : this.error.hashCode();
    h$ *= 1000003;
    h$ ^= (path == null) ? 0 : this.path.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : this.message.hashCode();
    return h$;
  }

  public static final class Builder implements HTTPError.Builder {
    /**
     * Integer rather than int, so build() can see whether status or code was ever set; once set, 0
     * is an accepted value.
     */
    private Integer status;
    private Integer code;
    private String timestamp;
    private String error;
    private String path;
    private String message;
    @Override
    public HTTPError.Builder status(int status) {
      this.status = status;
      return this;
    }
    @Override
    public HTTPError.Builder code(int code) {
      this.code = code;
      return this;
    }
    @Override
    public HTTPError.Builder timestamp(@Nullable String timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public HTTPError.Builder error(@Nullable String error) {
      this.error = error;
      return this;
    }
    @Override
    public HTTPError.Builder path(@Nullable String path) {
      this.path = path;
      return this;
    }
    @Override
    public HTTPError.Builder message(@Nullable String message) {
      this.message = message;
      return this;
    }
    @Override
    public HTTPError build() {
      // Collects every missing required name before throwing, so a builder with neither field set
      // fails with "Missing required properties: status code" instead of stopping at the first.
      String missing = "";
      if (this.status == null) {
        missing += " status";
      }
      if (this.code == null) {
        missing += " code";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_HTTPError(
          this.status,
          this.code,
          this.timestamp,
          this.error,
          this.path,
          this.message);
    }
  }

}
