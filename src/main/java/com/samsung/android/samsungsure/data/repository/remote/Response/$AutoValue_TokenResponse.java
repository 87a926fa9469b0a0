/*
 * Keeps an accessToken and a userId as an immutable pair of non-null strings. The constructor
 * checks accessToken first and then userId, and the Builder setters reject null when called.
 * build() reports whichever of the two was never set before calling AutoValue_TokenResponse.
 * equals, hashCode and toString all use both strings.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

abstract class $AutoValue_TokenResponse extends TokenResponse {

  private final String accessToken;

  private final String userId;

  public $AutoValue_TokenResponse(
      String accessToken,
      String userId) {
    if (accessToken == null) {
      throw new NullPointerException("Null accessToken");
    }
    this.accessToken = accessToken;
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    this.userId = userId;
  }

  @Override
  public String accessToken() {
    return accessToken;
  }

  @Override
  public String userId() {
    return userId;
  }

  @Override
  public String toString() {
    return "TokenResponse{"
        + "accessToken=" + accessToken + ", "
        + "userId=" + userId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TokenResponse) {
      TokenResponse that = (TokenResponse) o;
      // Any TokenResponse with equal accessToken and userId matches, whatever its class.
      return (this.accessToken.equals(that.accessToken()))
           && (this.userId.equals(that.userId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // accessToken is mixed in before userId, so swapping the two strings between the fields
    // generally changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= accessToken.hashCode();
    h$ *= 1000003;
    h$ ^= userId.hashCode();
    return h$;
  }

  public static final class Builder implements TokenResponse.Builder {
    private String accessToken;
    private String userId;
    public Builder() {
    }
    @Override
    public TokenResponse.Builder accessToken(String accessToken) {
      if (accessToken == null) {
        throw new NullPointerException("Null accessToken");
      }
      this.accessToken = accessToken;
      return this;
    }
    @Override
    public TokenResponse.Builder userId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      }
      this.userId = userId;
      return this;
    }
    @Override
    public TokenResponse build() {
      // With neither value set the message reads 'Missing required properties: accessToken
      // userId'; with one of them set, only the other is named.
      String missing = "";
      if (this.accessToken == null) {
        missing += " accessToken";
      }
      if (this.userId == null) {
        missing += " userId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TokenResponse(
          this.accessToken,
          this.userId);
    }
  }

}
