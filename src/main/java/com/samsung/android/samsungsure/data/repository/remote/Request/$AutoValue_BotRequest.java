/*
 * Immutable value of three required strings, lock, paymentId and paidAmt, with a builder. The
 * constructor and the builder's setters both reject null for each field, and build lists any field
 * never set. equals and hashCode use all three fields, so requests with equal strings are
 * interchangeable as map keys.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

abstract class $AutoValue_BotRequest extends BotRequest {

  private final String lock;
  private final String paymentId;
  /**
   * paidAmt is kept as text, so equality is textual: "10" and "10.0" differ.
   */
  private final String paidAmt;

  public $AutoValue_BotRequest(
      String lock,
      String paymentId,
      String paidAmt) {
    if (lock == null) {
      throw new NullPointerException("Null lock");
    }
    this.lock = lock;
    if (paymentId == null) {
      throw new NullPointerException("Null paymentId");
    }
    this.paymentId = paymentId;
    if (paidAmt == null) {
      throw new NullPointerException("Null paidAmt");
    }
    this.paidAmt = paidAmt;
  }

  @Override
  public String lock() {
    return lock;
  }

  @Override
  public String paymentId() {
    return paymentId;
  }

  @Override
  public String paidAmt() {
    return paidAmt;
  }

  @Override
  public String toString() {
    return "BotRequest{"
        + "lock=" + lock + ", "
        + "paymentId=" + paymentId + ", "
        + "paidAmt=" + paidAmt
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BotRequest) {
      BotRequest that = (BotRequest) o;
      // No null checks are needed because the constructor guarantees all three fields are
      // non-null.
      return this.lock.equals(that.lock())
          && this.paymentId.equals(that.paymentId())
          && this.paidAmt.equals(that.paidAmt());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs its string hash in lock,
    // paymentId, paidAmt order; changing that order would change hashes but not equality.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= lock.hashCode();
    h$ *= 1000003;
    h$ ^= paymentId.hashCode();
    h$ *= 1000003;
    h$ ^= paidAmt.hashCode();
    return h$;
  }

  public static final class Builder implements BotRequest.Builder {
    private String lock;
    private String paymentId;
    private String paidAmt;
    @Override
    public BotRequest.Builder lock(String lock) {
      if (lock == null) {
        throw new NullPointerException("Null lock");
      }
      this.lock = lock;
      return this;
    }
    @Override
    public BotRequest.Builder paymentId(String paymentId) {
      if (paymentId == null) {
        throw new NullPointerException("Null paymentId");
      }
      this.paymentId = paymentId;
      return this;
    }
    @Override
    public BotRequest.Builder paidAmt(String paidAmt) {
      if (paidAmt == null) {
        throw new NullPointerException("Null paidAmt");
      }
      this.paidAmt = paidAmt;
      return this;
    }
    @Override
    public BotRequest build() {
      // A builder with only lock set fails with "Missing required properties: paymentId paidAmt";
      // the setters already block null, so only setters never called end up here.
      String missing = "";
      if (this.lock == null) {
        missing += " lock";
      }
      if (this.paymentId == null) {
        missing += " paymentId";
      }
      if (this.paidAmt == null) {
        missing += " paidAmt";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BotRequest(
          this.lock,
          this.paymentId,
          this.paidAmt);
    }
  }

}
