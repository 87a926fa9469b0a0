/*
 * Immutable value for a token reply: access_token, token_type and scope strings that may each be
 * null, and an int expires_in. equals, hashCode and toString cover all four fields, with two nulls
 * counted as equal and a null hashing as 0. The nested Builder accepts any subset of the strings
 * but requires expires_in before build passes the values to the AutoValue_NewUserResponse
 * constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_NewUserResponse extends NewUserResponse {

  private final String access_token;
  private final String token_type;
  private final int expires_in;
  private final String scope;

  public $AutoValue_NewUserResponse(
      @Nullable String access_token,
      @Nullable String token_type,
      int expires_in,
      @Nullable String scope) {
    this.access_token = access_token;
    this.token_type = token_type;
    this.expires_in = expires_in;
    this.scope = scope;
  }

  @Override
  @SerializedName("access_token")
  @Nullable
  public String access_token() {
    return access_token;
  }

  @Override
  @SerializedName("token_type")
  @Nullable
  public String token_type() {
    return token_type;
  }

  @Override
  @SerializedName("expires_in")
  public int expires_in() {
    return expires_in;
  }

  @Override
  @SerializedName("scope")
  @Nullable
  public String scope() {
    return scope;
  }

  @Override
  public String toString() {
    // All four values, access_token included, appear in full in this text.
    return "NewUserResponse{"
        + "access_token=" + access_token + ", "
        + "token_type=" + token_type + ", "
        + "expires_in=" + expires_in + ", "
        + "scope=" + scope
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NewUserResponse) {
     NewUserResponse that = (NewUserResponse) o;
      // Each string is compared null-safely, equal when both are null and otherwise by
      // String.equals; expires_in is compared by value.
      return ((this.access_token == null) ? (that.access_token() == null) : this.access_token.equals(that.access_token()))
           && ((this.token_type == null) ? (that.token_type() == null) : this.token_type.equals(that.token_type()))
           && (this.expires_in == that.expires_in())
           && ((this.scope == null) ? (that.scope() == null) : this.scope.equals(that.scope()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (this.access_token == null) ? 0 : this.access_token.hashCode();
    h *= 1000003;
    h ^= (this.token_type == null) ? 0 : this.token_type.hashCode();
    h *= 1000003;
    // The int is xored in directly, so expires_in 3600 flips exactly the bits of 3600 in the
    // running hash.
    h ^= this.expires_in;
    h *= 1000003;
    h ^= (this.scope == null) ? 0 : this.scope.hashCode();
    return h;
  }

  public static final class Builder implements NewUserResponse.Builder {
    private String access_token;
    private String token_type;
    /**
     * Integer instead of int, so build can see whether expires_in was ever set; an explicit 0
     * still counts as set.
     */
    private Integer expires_in;
    private String scope;
    public Builder() {
    }
    @Override
    public NewUserResponse.Builder access_token(@Nullable String access_token) {
      this.access_token = access_token;
      return this;
    }
    @Override
    public NewUserResponse.Builder token_type(@Nullable String token_type) {
      this.token_type = token_type;
      return this;
    }
    @Override
    public NewUserResponse.Builder expires_in(int expires_in) {
      this.expires_in = expires_in;
      return this;
    }
    @Override
    public NewUserResponse.Builder scope(@Nullable String scope) {
      this.scope = scope;
      return this;
    }
    @Override
    public NewUserResponse build() {
      String missing = "";
      // Only expires_in is required, and unset string fields are passed on as null. With nothing
      // set at all, build throws "Missing required properties: expires_in".
      if (this.expires_in == null) {
        missing += " expires_in";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NewUserResponse(
          this.access_token,
          this.token_type,
          this.expires_in,
          this.scope);
    }
  }

}
