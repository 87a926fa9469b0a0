package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

/**
 * The bank account a loan is paid from.
 */
abstract class $AutoValue_BankDetails extends BankDetails {

  private final String accountId;
  private final String name;

  public $AutoValue_BankDetails(
      @Nullable String accountId,
      @Nullable String name) {
    this.accountId = accountId;
    this.name = name;
  }

  @Nullable
  @Override
  public String accountId() {
    return accountId;
  }

  @Nullable
  @Override
  public String name() {
    return name;
  }

  @Override
  public String toString() {
    return "BankDetails{"
        + "accountId=" + accountId + ", "
        + "name=" + name
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BankDetails) {
      BankDetails that = (BankDetails) o;
      // Two BankDetails match only when both fields match, and a null field matches only null.
      return (this.accountId == null ? that.accountId() == null : this.accountId.equals(that.accountId()))
          && (this.name == null ? that.name() == null : this.name.equals(that.name()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both fields null this is 1000003 * 1000003, which wraps in int to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (accountId == null) ? 0 : accountId.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    return h$;
  }

  public static final class Builder implements BankDetails.Builder {

    private String accountId;
    private String name;

    @Override
    public BankDetails.Builder accountId(@Nullable String accountId) {
      this.accountId = accountId;
      return this;
    }

    @Override
    public BankDetails.Builder name(@Nullable String name) {
      this.name = name;
      return this;
    }

    @Override
    public BankDetails build() {
      // No field is required, so an empty builder gives a BankDetails with both fields null.
      return new AutoValue_BankDetails(
          this.accountId,
          this.name);
    }
  }
}
