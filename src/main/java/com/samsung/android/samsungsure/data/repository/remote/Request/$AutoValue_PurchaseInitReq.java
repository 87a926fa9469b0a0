/*
 * Holds three required strings, campaignId, nbfcLoanId and purchaseType, as an immutable value.
 * Its builder rejects null in each setter, and build() names every unset one in a single
 * IllegalStateException before creating an AutoValue_PurchaseInitReq. equals, hashCode and
 * toString all visit the fields in the same order.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

abstract class $AutoValue_PurchaseInitReq extends PurchaseInitReq {
  private final String campaignId;

  private final String nbfcLoanId;

  private final String purchaseType;

  /**
   * Null checks run in parameter order, so the first null argument is the one named in the
   * NullPointerException.
   */
  public $AutoValue_PurchaseInitReq(
      String campaignId,
      String nbfcLoanId,
      String purchaseType) {
    if (campaignId == null) {
      throw new NullPointerException("Null campaignId");
    }
    this.campaignId = campaignId;
    if (nbfcLoanId == null) {
      throw new NullPointerException("Null nbfcLoanId");
    }
    this.nbfcLoanId = nbfcLoanId;
    if (purchaseType == null) {
      throw new NullPointerException("Null purchaseType");
    }
    this.purchaseType = purchaseType;
  }

  @Override
  public String campaignId() {
    return campaignId;
  }

  @Override
  public String nbfcLoanId() {
    return nbfcLoanId;
  }

  @Override
  public String purchaseType() {
    return purchaseType;
  }

  @Override
  public String toString() {
    return "PurchaseInitReq{"
        + "campaignId=" + campaignId + ", "
        + "nbfcLoanId=" + nbfcLoanId + ", "
        + "purchaseType=" + purchaseType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors, so any PurchaseInitReq holding the same three
    // strings is equal.
    if (o instanceof PurchaseInitReq) {
      PurchaseInitReq that = (PurchaseInitReq) o;
      return (this.campaignId.equals(that.campaignId()))
           && (this.nbfcLoanId.equals(that.nbfcLoanId()))
           && (this.purchaseType.equals(that.purchaseType()));
    }
    return false;
  }

  /**
   * Each field is folded in by multiplying the running value by 1000003 and then XORing in that
   * field's hash. Because the multiply comes before each field, swapping the values of two fields
   * generally changes the result.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= campaignId.hashCode();
    h$ *= 1000003;
    h$ ^= nbfcLoanId.hashCode();
    h$ *= 1000003;
    h$ ^= purchaseType.hashCode();
    return h$;
  }

  public static final class Builder implements PurchaseInitReq.Builder {
    private String campaignId;
    private String nbfcLoanId;
    private String purchaseType;
    @Override
    public PurchaseInitReq.Builder campaignId(String campaignId) {
      if (campaignId == null) {
        throw new NullPointerException("Null campaignId");
      }
      this.campaignId = campaignId;
      return this;
    }
    @Override
    public PurchaseInitReq.Builder nbfcLoanId(String nbfcLoanId) {
      if (nbfcLoanId == null) {
        throw new NullPointerException("Null nbfcLoanId");
      }
      this.nbfcLoanId = nbfcLoanId;
      return this;
    }
    @Override
    public PurchaseInitReq.Builder purchaseType(String purchaseType) {
      if (purchaseType == null) {
        throw new NullPointerException("Null purchaseType");
      }
      this.purchaseType = purchaseType;
      return this;
    }
    /**
     * For example, with only campaignId set, the message is "Missing required properties:
     * nbfcLoanId purchaseType". The builder keeps its values, so it can be reused.
     */
    @Override
    public PurchaseInitReq build() {
      String missing = "";
      if (this.campaignId == null) {
        missing += " campaignId";
      }
      if (this.nbfcLoanId == null) {
        missing += " nbfcLoanId";
      }
      if (this.purchaseType == null) {
        missing += " purchaseType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PurchaseInitReq(
          this.campaignId,
          this.nbfcLoanId,
          this.purchaseType);
    }
  }

}
