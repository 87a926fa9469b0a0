package com.samsung.android.samsungsure.domain.model;

/**
 * An OAuth error answer.
 */
abstract class $AutoValue_OAuthError extends OAuthError {

  private final int error;
  private final String error_description;

  public $AutoValue_OAuthError(
      int error,
      String error_description) {
    this.error = error;
    this.error_description = error_description;
  }

  @Override
  public int error() {
    return error;
  }

  @Override
  public String error_description() {
    return error_description;
  }

  @Override
  public String toString() {
    return "OAuthError{"
        + "error=" + error + ", "
        + "error_description=" + error_description
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OAuthError) {
      OAuthError that = (OAuthError) o;
      // error is compared by value. error_description may be null and then matches only null.
      return this.error == that.error()
          && (this.error_description == null ? that.error_description() == null : this.error_description.equals(that.error_description()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= error;
    h$ *= 1000003;
    h$ ^= (error_description == null) ? 0 : error_description.hashCode();
    return h$;
  }

  public static final class Builder implements OAuthError.Builder {

    /**
     * Boxed so build() can tell an error never set from one set to 0.
     */
    private Integer error;
    private String error_description;

    @Override
    public OAuthError.Builder error(int error) {
      this.error = error;
      return this;
    }

    @Override
    public OAuthError.Builder error_description(String error_description) {
      this.error_description = error_description;
      return this;
    }

    @Override
    public OAuthError build() {
      String missing = "";
      if (this.error == null) {
        missing += " error";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // error_description is optional and stays null if left unset.
      return new AutoValue_OAuthError(
          this.error,
          this.error_description);
    }
  }
}
