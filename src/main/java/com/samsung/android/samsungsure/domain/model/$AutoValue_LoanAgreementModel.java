/*
 * Holds a loan agreement for one purchase: a required purchaseId, a purchaseState, and three
 * ArrayLists holding agreement data strings, their AgreementDataTypeEnum types and document names.
 * The Builder requires only purchaseId, throwing on null both in its setter and in build(), and
 * passes the lists on by reference; the constructor checks purchaseId once more. Equality and
 * hashing cover all five fields and use ArrayList's element-by-element, order-sensitive comparison
 * for the lists.
 */
package com.samsung.android.samsungsure.domain.model;

import java.util.ArrayList;

abstract class $AutoValue_LoanAgreementModel extends LoanAgreementModel {

  private final String purchaseId;
  private final String purchaseState;
  private final ArrayList<String> agreementdatas;
  private final ArrayList<AgreementDataTypeEnum> agreementdataTypes;
  private final ArrayList<String> agreementDocNames;

  /**
   * Only purchaseId is checked; purchaseState and any of the three lists may be null. The lists
   * are kept as given, without copying, so if a caller later edits a list, that changes what this
   * object returns and how it compares.
   */
  public $AutoValue_LoanAgreementModel(
      String purchaseId,
      String purchaseState,
      ArrayList<String> agreementdatas,
      ArrayList<AgreementDataTypeEnum> agreementdataTypes,
      ArrayList<String> agreementDocNames) {
    if (purchaseId == null) {
      throw new NullPointerException("Null purchaseId");
    }
    this.purchaseId = purchaseId;
    this.purchaseState = purchaseState;
    this.agreementdatas = agreementdatas;
    this.agreementdataTypes = agreementdataTypes;
    this.agreementDocNames = agreementDocNames;
  }

  @Override
  public String purchaseId() {
    return purchaseId;
  }

  @Override
  public String purchaseState() {
    return purchaseState;
  }

  /**
   * Returns the stored list itself, so any change made through it is seen by every holder of this
   * object.
   */
  @Override
  public ArrayList<String> agreementdatas() {
    return agreementdatas;
  }

  @Override
  public ArrayList<AgreementDataTypeEnum> agreementdataTypes() {
    return agreementdataTypes;
  }

  @Override
  public ArrayList<String> agreementDocNames() {
    return agreementDocNames;
  }

  @Override
  public String toString() {
    return "LoanAgreementModel{"
        + "purchaseId=" + purchaseId + ", "
        + "purchaseState=" + purchaseState + ", "
        + "agreementdatas=" + agreementdatas + ", "
        + "agreementdataTypes=" + agreementdataTypes + ", "
        + "agreementDocNames=" + agreementDocNames
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoanAgreementModel) {
      LoanAgreementModel that = (LoanAgreementModel) o;
      // purchaseId is compared directly because it can never be null, while the lists compare
      // null-safely; a null list differs from an empty one, and lists holding the same items in a
      // different order are not equal.
      return this.purchaseId.equals(that.purchaseId())
          && (this.purchaseState == null ? that.purchaseState() == null : this.purchaseState.equals(that.purchaseState()))
          && (this.agreementdatas == null ? that.agreementdatas() == null : this.agreementdatas.equals(that.agreementdatas()))
          && (this.agreementdataTypes == null ? that.agreementdataTypes() == null : this.agreementdataTypes.equals(that.agreementdataTypes()))
          && (this.agreementDocNames == null ? that.agreementDocNames() == null : this.agreementDocNames.equals(that.agreementDocNames()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each list's hashCode depends on the elements it holds at the time of the call, so this value
    // changes with any later edit to those lists.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.purchaseId.hashCode();
    h$ *= 1000003;
    h$ ^= (purchaseState == null) ? 0 : this.purchaseState.hashCode();
    h$ *= 1000003;
    h$ ^= (agreementdatas == null) ? 0 : this.agreementdatas.hashCode();
    h$ *= 1000003;
    h$ ^= (agreementdataTypes == null) ? 0 : this.agreementdataTypes.hashCode();
    h$ *= 1000003;
    h$ ^= (agreementDocNames == null) ? 0 : this.agreementDocNames.hashCode();
    return h$;
  }

  public static final class Builder implements LoanAgreementModel.Builder {
    private String purchaseId;
    private String purchaseState;
    private ArrayList<String> agreementdatas;
    private ArrayList<AgreementDataTypeEnum> agreementdataTypes;
    private ArrayList<String> agreementDocNames;
    @Override
    public LoanAgreementModel.Builder purchaseId(String purchaseId) {
      if (purchaseId == null) {
        throw new NullPointerException("Null purchaseId");
      }
      this.purchaseId = purchaseId;
      return this;
    }
    @Override
    public LoanAgreementModel.Builder purchaseState(String purchaseState) {
      this.purchaseState = purchaseState;
      return this;
    }
    @Override
    public LoanAgreementModel.Builder agreementdatas(ArrayList<String> agreementdatas) {
      this.agreementdatas = agreementdatas;
      return this;
    }
    @Override
    public LoanAgreementModel.Builder agreementdataTypes(ArrayList<AgreementDataTypeEnum> agreementdataTypes) {
      this.agreementdataTypes = agreementdataTypes;
      return this;
    }
    @Override
    public LoanAgreementModel.Builder agreementDocNames(ArrayList<String> agreementDocNames) {
      this.agreementDocNames = agreementDocNames;
      return this;
    }
    @Override
    public LoanAgreementModel build() {
      // Only purchaseId is required, so a builder that has only lists set fails with "Missing
      // required properties: purchaseId".
      String missing = "";
      if (this.purchaseId == null) {
        missing += " purchaseId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LoanAgreementModel(
          this.purchaseId,
          this.purchaseState,
          this.agreementdatas,
          this.agreementdataTypes,
          this.agreementDocNames);
    }
  }

}
