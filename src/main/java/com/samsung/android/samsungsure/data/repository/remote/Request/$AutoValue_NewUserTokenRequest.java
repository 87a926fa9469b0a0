/*
 * Holds a username, password and grant type as an immutable value, with a builder. All three are
 * required: setters refuse null at once, and build() names every unset property before creating an
 * AutoValue_NewUserTokenRequest. Each accessor carries a @SerializedName key, so grantType maps to
 * the JSON name grant_type while the other two keep their Java names. equals and hashCode use all
 * three fields in declaration order.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_NewUserTokenRequest extends NewUserTokenRequest {
  private final String username;

  private final String password;

  private final String grantType;

  public $AutoValue_NewUserTokenRequest(
      String username,
      String password,
      String grantType) {
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    if (password == null) {
      throw new NullPointerException("Null password");
    }
    this.password = password;
    if (grantType == null) {
      throw new NullPointerException("Null grantType");
    }
    this.grantType = grantType;
  }

  @SerializedName("username")
  @NonNull
  @Override
  public String username() {
    return username;
  }

  @SerializedName("password")
  @NonNull
  @Override
  public String password() {
    return password;
  }

  /**
   * This is the only key that differs from its Java name: grant_type instead of grantType.
   */
  @SerializedName("grant_type")
  @NonNull
  @Override
  public String grantType() {
    return grantType;
  }

  /**
   * Lists all three fields in declaration order.
   */
  @Override
  public String toString() {
    return "NewUserTokenRequest{"
        + "username=" + username + ", "
        + "password=" + password + ", "
        + "grantType=" + grantType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any NewUserTokenRequest through its accessors, and all three fields must
    // match.
    if (o instanceof NewUserTokenRequest) {
      NewUserTokenRequest that = (NewUserTokenRequest) o;
      return (this.username.equals(that.username()))
           && (this.password.equals(that.password()))
           && (this.grantType.equals(that.grantType()));
    }
    return false;
  }

  /**
   * Uses the same multiply-then-XOR fold as the other request types, over username, password and
   * grantType in that order.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= username.hashCode();
    h$ *= 1000003;
    h$ ^= password.hashCode();
    h$ *= 1000003;
    h$ ^= grantType.hashCode();
    return h$;
  }

  public static final class Builder implements NewUserTokenRequest.Builder {
    private String username;
    private String password;
    private String grantType;
    @Override
    public NewUserTokenRequest.Builder username(String username) {
      if (username == null) {
        throw new NullPointerException("Null username");
      }
      this.username = username;
      return this;
    }
    @Override
    public NewUserTokenRequest.Builder password(String password) {
      if (password == null) {
        throw new NullPointerException("Null password");
      }
      this.password = password;
      return this;
    }
    @Override
    public NewUserTokenRequest.Builder grantType(String grantType) {
      if (grantType == null) {
        throw new NullPointerException("Null grantType");
      }
      this.grantType = grantType;
      return this;
    }
    /**
     * For a builder given only a username, the message is "Missing required properties: password
     * grantType".
     */
    @Override
    public NewUserTokenRequest build() {
      String missing = "";
      if (this.username == null) {
        missing += " username";
      }
      if (this.password == null) {
        missing += " password";
      }
      if (this.grantType == null) {
        missing += " grantType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NewUserTokenRequest(
          this.username,
          this.password,
          this.grantType);
    }
  }

}
