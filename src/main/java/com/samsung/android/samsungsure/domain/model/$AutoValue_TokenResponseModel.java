package com.samsung.android.samsungsure.domain.model;

/**
 * An access token and the user it belongs to.
 */
abstract class $AutoValue_TokenResponseModel extends TokenResponseModel {

  private final String token;
  private final String userId;

  public $AutoValue_TokenResponseModel(
      String token,
      String userId) {
    // The two fields are checked in turn, so with both null the exception names token. After
    // construction neither field is null.
    if (token == null) {
      throw new NullPointerException("Null token");
    }
    this.token = token;
    if (userId == null) {
      throw new NullPointerException("Null userId");
    }
    this.userId = userId;
  }

  @Override
  public String token() {
    return token;
  }

  @Override
  public String userId() {
    return userId;
  }

  @Override
  public String toString() {
    return "TokenResponseModel{"
        + "token=" + token + ", "
        + "userId=" + userId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TokenResponseModel) {
      TokenResponseModel that = (TokenResponseModel) o;
      // Both fields are known to be non-null, so equals is called on them directly. The other side
      // may be any TokenResponseModel.
      return this.token.equals(that.token())
          && this.userId.equals(that.userId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Token is mixed in first and userId second. Swapping the order changes every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= token.hashCode();
    h$ *= 1000003;
    h$ ^= userId.hashCode();
    return h$;
  }

  public static final class Builder implements TokenResponseModel.Builder {

    private String token;
    private String userId;

    @Override
    public TokenResponseModel.Builder token(String token) {
      if (token == null) {
        throw new NullPointerException("Null token");
      }
      this.token = token;
      return this;
    }

    @Override
    public TokenResponseModel.Builder userId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      }
      this.userId = userId;
      return this;
    }

    @Override
    public TokenResponseModel build() {
      // Both names are listed when both are missing: "Missing required properties: token userId".
      String missing = "";
      if (this.token == null) {
        missing += " token";
      }
      if (this.userId == null) {
        missing += " userId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TokenResponseModel(
          this.token,
          this.userId);
    }
  }
}
