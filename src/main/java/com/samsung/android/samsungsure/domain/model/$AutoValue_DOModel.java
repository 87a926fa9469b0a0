/*
 * Carries six optional strings as an immutable value: orderId, preDOUrl, DOUrl, loanId, purchaseId
 * and purchaseState. The nested Builder checks nothing, so build() on a fresh builder yields an
 * instance whose fields are all null. Equality and hashing cover all six fields in declaration
 * order.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.Nullable;

// AutoValue generated classes can not be final
abstract class $AutoValue_DOModel extends DOModel {

  private final String orderId;

  private final String preDOUrl;

  private final String DOUrl;

  private final String loanId;

  private final String purchaseId;

  private final String purchaseState;

  /**
   * Any mix of null, empty and non-empty strings is stored exactly as passed.
   */
  public $AutoValue_DOModel(
      @Nullable String orderId,
      @Nullable String preDOUrl,
      @Nullable String DOUrl,
      @Nullable String loanId,
      @Nullable String purchaseId,
      @Nullable String purchaseState) {
    this.orderId = orderId;
    this.preDOUrl = preDOUrl;
    this.DOUrl = DOUrl;
    this.loanId = loanId;
    this.purchaseId = purchaseId;
    this.purchaseState = purchaseState;
  }

  @Nullable
  @Override
  public String orderId() {
    return orderId;
  }

  @Nullable
  @Override
  public String preDOUrl() {
    return preDOUrl;
  }

  @Nullable
  @Override
  public String DOUrl() {
    return DOUrl;
  }

  @Nullable
  @Override
  public String loanId() {
    return loanId;
  }

  @Nullable
  @Override
  public String purchaseId() {
    return purchaseId;
  }

  @Nullable
  @Override
  public String purchaseState() {
    return purchaseState;
  }

  @Override
  public String toString() {
    // Fields are listed in declaration order, and a null field shows as the word null.
    return "DOModel{"
        + "orderId=" + orderId + ", "
        + "preDOUrl=" + preDOUrl + ", "
        + "DOUrl=" + DOUrl + ", "
        + "loanId=" + loanId + ", "
        + "purchaseId=" + purchaseId + ", "
        + "purchaseState=" + purchaseState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Works with any DOModel implementation because the other side's values are read through its
    // accessors.
    if (o instanceof DOModel) {
      DOModel that = (DOModel) o;
      // Fields are compared pairwise and null-safely: a null on one side equals only a null on the
      // other.
      return ((this.orderId == null) ? (that.orderId() == null) : this.orderId.equals(that.orderId()))
           && ((this.preDOUrl == null) ? (that.preDOUrl() == null) : this.preDOUrl.equals(that.preDOUrl()))
           && ((this.DOUrl == null) ? (that.DOUrl() == null) : this.DOUrl.equals(that.DOUrl()))
           && ((this.loanId == null) ? (that.loanId() == null) : this.loanId.equals(that.loanId()))
           && ((this.purchaseId == null) ? (that.purchaseId() == null) : this.purchaseId.equals(that.purchaseId()))
           && ((this.purchaseState == null) ? (that.purchaseState() == null) : this.purchaseState.equals(that.purchaseState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each of the six fields in order, multiplies by 1000003 and then XORs in
    // that field's hash, or 0 for null. With every field null only the multiplications take
    // effect, so the result is 1000003 to the sixth power, wrapped to 32 bits.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (orderId == null) ? 0 : orderId.hashCode();
    h$ *= 1000003;
    h$ ^= (preDOUrl == null) ? 0 : preDOUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (DOUrl == null) ? 0 : DOUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (loanId == null) ? 0 : loanId.hashCode();
    h$ *= 1000003;
    h$ ^= (purchaseId == null) ? 0 : purchaseId.hashCode();
    h$ *= 1000003;
    h$ ^= (purchaseState == null) ? 0 : purchaseState.hashCode();
    return h$;
  }

  /**
   * Fields start null and stay null unless set; a setter may be called again, and the last value
   * wins.
   */
  public static final class Builder implements DOModel.Builder {

    private String orderId;

    private String preDOUrl;

    private String DOUrl;

    private String loanId;

    private String purchaseId;

    private String purchaseState;

    @Override
    public DOModel.Builder orderId(@Nullable String orderId) {
      this.orderId = orderId;
      return this;
    }

    @Override
    public DOModel.Builder preDOUrl(@Nullable String preDOUrl) {
      this.preDOUrl = preDOUrl;
      return this;
    }

    @Override
    public DOModel.Builder DOUrl(@Nullable String DOUrl) {
      this.DOUrl = DOUrl;
      return this;
    }

    @Override
    public DOModel.Builder loanId(@Nullable String loanId) {
      this.loanId = loanId;
      return this;
    }

    @Override
    public DOModel.Builder purchaseId(@Nullable String purchaseId) {
      this.purchaseId = purchaseId;
      return this;
    }

    @Override
    public DOModel.Builder purchaseState(@Nullable String purchaseState) {
      this.purchaseState = purchaseState;
      return this;
    }

    @Override
    public DOModel build() {
      // Nothing is required, so this never throws, and unset fields become null in the result.
      return new AutoValue_DOModel(
          this.orderId,
          this.preDOUrl,
          this.DOUrl,
          this.loanId,
          this.purchaseId,
          this.purchaseState);
    }
  }

}
