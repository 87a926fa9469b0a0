package com.samsung.android.samsungsure.domain.model;

/**
 * The token of a purchase session.
 */
abstract class $AutoValue_SessionResModel extends SessionResModel {

  /**
   * Never null after construction, so equals and hashCode call it directly.
   */
  private final String token;

  public $AutoValue_SessionResModel(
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
    return "SessionResModel{"
        + "token=" + token
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SessionResModel) {
      SessionResModel that = (SessionResModel) o;
      return this.token.equals(that.token());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: token "a" (hash 97) gives 1 * 1000003 = 1000003, then 1000003 XOR 97 = 999970.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= token.hashCode();
    return h$;
  }

  public static final class Builder implements SessionResModel.Builder {

    private String token;

    @Override
    public SessionResModel.Builder token(String token) {
      // Null is refused at once, so build() sees a null token only when token() was never called.
      if (token == null) {
        throw new NullPointerException("Null token");
      }
      this.token = token;
      return this;
    }

    @Override
    public SessionResModel build() {
      String missing = "";
      if (this.token == null) {
        missing += " token";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SessionResModel(
          this.token);
    }
  }
}
