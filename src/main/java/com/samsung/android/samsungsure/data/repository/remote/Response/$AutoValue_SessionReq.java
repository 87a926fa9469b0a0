/*
 * Keeps the four values of a session request, username, password, clientId and grantType, as an
 * immutable value in which none may be null. The constructor checks them in that order, and the
 * Builder setters reject null at once. build() reports every value that was never set before
 * calling AutoValue_SessionReq. equals, hashCode and toString cover all four strings.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

abstract class $AutoValue_SessionReq extends SessionReq {

  private final String username;

  private final String password;

  private final String clientId;

  private final String grantType;

  /**
   * A null value throws NullPointerException naming the first offender in parameter order, before
   * the later values are checked.
   */
  public $AutoValue_SessionReq(
      String username,
      String password,
      String clientId,
      String grantType) {
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    if (password == null) {
      throw new NullPointerException("Null password");
    }
    this.password = password;
    if (clientId == null) {
      throw new NullPointerException("Null clientId");
    }
    this.clientId = clientId;
    if (grantType == null) {
      throw new NullPointerException("Null grantType");
    }
    this.grantType = grantType;
  }

  @Override
  public String username() {
    return username;
  }

  @Override
  public String password() {
    return password;
  }

  @Override
  public String clientId() {
    return clientId;
  }

  @Override
  public String grantType() {
    return grantType;
  }

  @Override
  public String toString() {
    return "SessionReq{"
        + "username=" + username + ", "
        + "password=" + password + ", "
        + "clientId=" + clientId + ", "
        + "grantType=" + grantType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SessionReq) {
      SessionReq that = (SessionReq) o;
      // Compares with any SessionReq through its accessors; this side's fields need no null checks
      // because the constructor forbids null.
      return (this.username.equals(that.username()))
           && (this.password.equals(that.password()))
           && (this.clientId.equals(that.clientId()))
           && (this.grantType.equals(that.grantType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Tracing the first step: starting from 1, multiplying by 1000003 gives 1000003, which is then
    // XORed with username.hashCode(). The same multiply-then-XOR repeats for password, clientId
    // and grantType.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= username.hashCode();
    h$ *= 1000003;
    h$ ^= password.hashCode();
    h$ *= 1000003;
    h$ ^= clientId.hashCode();
    h$ *= 1000003;
    h$ ^= grantType.hashCode();
    return h$;
  }

  /**
   * build() does not reset the Builder, so calling it twice without changes yields two equal
   * instances.
   */
  public static final class Builder implements SessionReq.Builder {
    private String username;
    private String password;
    private String clientId;
    private String grantType;
    public Builder() {
    }
    @Override
    public SessionReq.Builder username(String username) {
      if (username == null) {
        throw new NullPointerException("Null username");
      }
      this.username = username;
      return this;
    }
    @Override
    public SessionReq.Builder password(String password) {
      if (password == null) {
        throw new NullPointerException("Null password");
      }
      this.password = password;
      return this;
    }
    @Override
    public SessionReq.Builder clientId(String clientId) {
      if (clientId == null) {
        throw new NullPointerException("Null clientId");
      }
      this.clientId = clientId;
      return this;
    }
    @Override
    public SessionReq.Builder grantType(String grantType) {
      if (grantType == null) {
        throw new NullPointerException("Null grantType");
      }
      this.grantType = grantType;
      return this;
    }
    @Override
    public SessionReq build() {
      // Collects every unset value so the exception lists them together; with only password and
      // clientId given, the message reads 'Missing required properties: username grantType'.
      String missing = "";
      if (this.username == null) {
        missing += " username";
      }
      if (this.password == null) {
        missing += " password";
      }
      if (this.clientId == null) {
        missing += " clientId";
      }
      if (this.grantType == null) {
        missing += " grantType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SessionReq(
          this.username,
          this.password,
          this.clientId,
          this.grantType);
    }
  }

}
