/*
 * Holds a loan agreement response as an immutable value keyed by a required purchaseId.
 * purchaseState, dataType, data and a list of Content results may each be null. equals, hashCode
 * and toString cover all five fields. Instances come from the constructor directly or from the
 * nested Builder, whose build checks only that purchaseId was set before passing everything to the
 * AutoValue_LoanAgreementRes constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import java.util.List;

abstract class $AutoValue_LoanAgreementRes extends LoanAgreementRes {

  private final String purchaseId;

  private final String purchaseState;

  private final DataTypeEnum dataType;

  private final String data;

  private final List<Content> results;

  public $AutoValue_LoanAgreementRes(
      String purchaseId,
      String purchaseState,
      DataTypeEnum dataType,
      String data,
      List<Content> results) {
    // Only purchaseId is checked. equals and hashCode call methods on it without a null guard, so
    // this check is what keeps them from throwing.
    if (purchaseId == null) {
      throw new NullPointerException("Null purchaseId");
    }
    this.purchaseId = purchaseId;
    this.purchaseState = purchaseState;
    this.dataType = dataType;
    this.data = data;
    // The list reference is kept as passed, so later changes a caller makes to that list show
    // through results(), equals and hashCode.
    this.results = results;
  }

  @Override
  public String purchaseId() {
    return purchaseId;
  }

  @Override
  public String purchaseState() {
    return purchaseState;
  }

  @Override
  public DataTypeEnum dataType() {
    return dataType;
  }

  @Override
  public String data() {
    return data;
  }

  @Override
  public List<Content> results() {
    return results;
  }

  @Override
  public String toString() {
    return "LoanAgreementRes{"
        + "purchaseId=" + purchaseId + ", "
        + "purchaseState=" + purchaseState + ", "
        + "dataType=" + dataType + ", "
        + "data=" + data + ", "
        + "results=" + results
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoanAgreementRes) {
      LoanAgreementRes that = (LoanAgreementRes) o;
      // results is compared with List.equals, so two instances are equal only when both lists hold
      // equal Content elements in the same order, or both are null.
      return this.purchaseId.equals(that.purchaseId())
          && (this.purchaseState == null ? that.purchaseState() == null : this.purchaseState.equals(that.purchaseState()))
          && (this.dataType == null ? that.dataType() == null : this.dataType.equals(that.dataType()))
          && (this.data == null ? that.data() == null : this.data.equals(that.data()))
          && (this.results == null ? that.results() == null : this.results.equals(that.results()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= purchaseId.hashCode();
    h$ *= 1000003;
    h$ ^= (purchaseState == null) ? 0 : purchaseState.hashCode();
    h$ *= 1000003;
    h$ ^= (dataType == null) ? 0 : dataType.hashCode();
    h$ *= 1000003;
    h$ ^= (data == null) ? 0 : data.hashCode();
    h$ *= 1000003;
    // List.hashCode combines its elements' hashes, so this value changes if the list's contents
    // change after construction.
    h$ ^= (results == null) ? 0 : results.hashCode();
    return h$;
  }

  public static final class Builder implements LoanAgreementRes.Builder {
    private String purchaseId;
    private String purchaseState;
    private DataTypeEnum dataType;
    private String data;
    private List<Content> results;
    @Override
    public LoanAgreementRes.Builder purchaseId(String purchaseId) {
      // Fails at the setter rather than in build, so the stack trace points at the caller that
      // passed null instead of at the later build call.
      if (purchaseId == null) {
        throw new NullPointerException("Null purchaseId");
      }
      this.purchaseId = purchaseId;
      return this;
    }
    @Override
    public LoanAgreementRes.Builder purchaseState(String purchaseState) {
      this.purchaseState = purchaseState;
      return this;
    }
    @Override
    public LoanAgreementRes.Builder dataType(DataTypeEnum dataType) {
      this.dataType = dataType;
      return this;
    }
    @Override
    public LoanAgreementRes.Builder data(String data) {
      this.data = data;
      return this;
    }
    @Override
    public LoanAgreementRes.Builder results(List<Content> results) {
      this.results = results;
      return this;
    }
    @Override
    public LoanAgreementRes build() {
      String missing = "";
      if (this.purchaseId == null) {
        missing += " purchaseId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LoanAgreementRes(
          this.purchaseId,
          this.purchaseState,
          this.dataType,
          this.data,
          this.results);
    }
  }

}
