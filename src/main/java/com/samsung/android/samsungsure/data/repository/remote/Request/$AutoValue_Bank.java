/*
 * Immutable value for bank account details, with a builder. bankName, accountNumber and IFSC are
 * required and rejected when null by both the constructor and the builder, while bankingName may
 * be null. equals accepts any Bank and compares all four fields, bankingName null-safely, and
 * hashCode mixes the same fields in the same order so equal values hash alike.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

abstract class $AutoValue_Bank extends Bank {

  private final String bankName;
  private final String bankingName;
  private final String accountNumber;
  private final String IFSC;

  public $AutoValue_Bank(
      String bankName,
      String bankingName,
      String accountNumber,
      String IFSC) {
    // Checks run in parameter order, so passing null for both bankName and IFSC reports only
    // bankName.
    if (bankName == null) {
      throw new NullPointerException("Null bankName");
    }
    this.bankName = bankName;
    this.bankingName = bankingName;
    if (accountNumber == null) {
      throw new NullPointerException("Null accountNumber");
    }
    this.accountNumber = accountNumber;
    if (IFSC == null) {
      throw new NullPointerException("Null IFSC");
    }
    this.IFSC = IFSC;
  }

  @Override
  public String bankName() {
    return bankName;
  }

  @Override
  public String bankingName() {
    return bankingName;
  }

  @Override
  public String accountNumber() {
    return accountNumber;
  }

  @Override
  public String IFSC() {
    return IFSC;
  }

  @Override
  public String toString() {
    return "Bank{"
        + "bankName=" + bankName + ", "
        + "bankingName=" + bankingName + ", "
        + "accountNumber=" + accountNumber + ", "
        + "IFSC=" + IFSC
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Bank) {
      Bank that = (Bank) o;
      // bankingName is the only field that may be null, hence its null-safe comparison; the others
      // call equals directly.
      return this.bankName.equals(that.bankName())
          && (this.bankingName == null ? that.bankingName() == null : this.bankingName.equals(that.bankingName()))
          && this.accountNumber.equals(that.accountNumber())
          && this.IFSC.equals(that.IFSC());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= bankName.hashCode();
    h$ *= 1000003;
    // A null bankingName contributes 0, which keeps the hash consistent with equals.
    h$ ^= (bankingName == null) ? 0 : bankingName.hashCode();
    h$ *= 1000003;
    h$ ^= accountNumber.hashCode();
    h$ *= 1000003;
    h$ ^= IFSC.hashCode();
    return h$;
  }

  /**
   * Setters for required fields throw on null at once; bankingName can be set to null or never
   * set, and build then leaves it null.
   */
  public static final class Builder implements Bank.Builder {
    private String bankName;
    private String bankingName;
    private String accountNumber;
    private String IFSC;
    @Override
    public Bank.Builder bankName(String bankName) {
      if (bankName == null) {
        throw new NullPointerException("Null bankName");
      }
      this.bankName = bankName;
      return this;
    }
    @Override
    public Bank.Builder bankingName(String bankingName) {
      this.bankingName = bankingName;
      return this;
    }
    @Override
    public Bank.Builder accountNumber(String accountNumber) {
      if (accountNumber == null) {
        throw new NullPointerException("Null accountNumber");
      }
      this.accountNumber = accountNumber;
      return this;
    }
    @Override
    public Bank.Builder IFSC(String IFSC) {
      if (IFSC == null) {
        throw new NullPointerException("Null IFSC");
      }
      this.IFSC = IFSC;
      return this;
    }
    @Override
    public Bank build() {
      // Collects every unset required field before failing: a builder with only bankName set
      // throws "Missing required properties: accountNumber IFSC".
      String missing = "";
      if (this.bankName == null) {
        missing += " bankName";
      }
      if (this.accountNumber == null) {
        missing += " accountNumber";
      }
      if (this.IFSC == null) {
        missing += " IFSC";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Bank(
          this.bankName,
          this.bankingName,
          this.accountNumber,
          this.IFSC);
    }
  }

}
