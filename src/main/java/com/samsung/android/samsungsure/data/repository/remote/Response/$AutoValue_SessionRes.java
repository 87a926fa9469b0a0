/*
 * Wraps a single non-null token string as an immutable value. The constructor and the Builder both
 * reject null, and build() throws IllegalStateException if the token was never set.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

abstract class $AutoValue_SessionRes extends SessionRes {

  private final String token;

  public $AutoValue_SessionRes(
      String token) {
    if (token == null) {
      throw new NullPointerException("Null token");
    }
    this.token = token;
  }

  @Override
  public String token() {
    return token;
  }

  @Override
  public String toString() {
    return "SessionRes{"
        + "token=" + token
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SessionRes) {
      SessionRes that = (SessionRes) o;
      // Two instances are equal exactly when their token strings are equal.
      return (this.token.equals(that.token()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For token 'a' (hash 97) the result is 1000003 XOR 97, which is 999970.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= token.hashCode();
    return h$;
  }

  public static final class Builder implements SessionRes.Builder {
    private String token;
    public Builder() {
    }
    @Override
    public SessionRes.Builder token(String token) {
      if (token == null) {
        throw new NullPointerException("Null token");
      }
      this.token = token;
      return this;
    }
    @Override
    public SessionRes build() {
      // An unset token gives the message 'Missing required properties: token'.
      String missing = "";
      if (this.token == null) {
        missing += " token";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SessionRes(
          this.token);
    }
  }

}
