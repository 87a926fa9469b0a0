/*
 * Carries the result of a purchase as an immutable value: purchaseId, purchaseState, state, a
 * string map of data and bank details of type XSellBankDetails. Only purchaseId and bank are
 * required. The constructor and the Builder's setters throw NullPointerException on them, and
 * build() throws IllegalStateException if either was never set, while the other three may be null.
 * equals, hashCode and toString cover all five values and read other PurchaseFullRes instances
 * through their accessors.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import java.util.HashMap;

abstract class $AutoValue_PurchaseFullRes extends PurchaseFullRes {

  private final String purchaseId;

  private final String purchaseState;

  private final String state;

  /**
   * The map is kept by reference, so later changes to it by whoever passed it in also change
   * data(), equals and hashCode of this object.
   */
  private final HashMap<String, String> data;

  private final XSellBankDetails bank;

  public $AutoValue_PurchaseFullRes(
      String purchaseId,
      String purchaseState,
      String state,
      HashMap<String, String> data,
      XSellBankDetails bank) {
    // purchaseId is checked before any field is set and bank after the optional ones, so a call
    // with both null reports purchaseId.
    if (purchaseId == null) {
      throw new NullPointerException("Null purchaseId");
    }
    this.purchaseId = purchaseId;
    this.purchaseState = purchaseState;
    this.state = state;
    this.data = data;
    if (bank == null) {
      throw new NullPointerException("Null bank");
    }
    this.bank = bank;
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
  public String state() {
    return state;
  }

  @Override
  public HashMap<String, String> data() {
    return data;
  }

  @Override
  public XSellBankDetails bank() {
    return bank;
  }

  @Override
  public String toString() {
    return "PurchaseFullRes{"
        + "purchaseId=" + purchaseId + ", "
        + "purchaseState=" + purchaseState + ", "
        + "state=" + state + ", "
        + "data=" + data + ", "
        + "bank=" + bank
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PurchaseFullRes) {
      PurchaseFullRes that = (PurchaseFullRes) o;
      // The required fields are compared directly; each of the three optional ones counts as equal
      // when both sides are null.
      return (this.purchaseId.equals(that.purchaseId()))
           && ((this.purchaseState == null) ? (that.purchaseState() == null) : this.purchaseState.equals(that.purchaseState()))
           && ((this.state == null) ? (that.state() == null) : this.state.equals(that.state()))
           && ((this.data == null) ? (that.data() == null) : this.data.equals(that.data()))
           && (this.bank.equals(that.bank()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field's hash, with 0
    // for a null field, in the same order in which equals compares the fields.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= purchaseId.hashCode();
    h$ *= 1000003;
    h$ ^= (purchaseState == null) ? 0 : purchaseState.hashCode();
    h$ *= 1000003;
    h$ ^= (state == null) ? 0 : state.hashCode();
    h$ *= 1000003;
    h$ ^= (data == null) ? 0 : data.hashCode();
    h$ *= 1000003;
    h$ ^= bank.hashCode();
    return h$;
  }

  public static final class Builder implements PurchaseFullRes.Builder {
    private String purchaseId;
    private String purchaseState;
    private String state;
    private HashMap<String, String> data;
    private XSellBankDetails bank;
    public Builder() {
    }
    @Override
    public PurchaseFullRes.Builder purchaseId(String purchaseId) {
      if (purchaseId == null) {
        throw new NullPointerException("Null purchaseId");
      }
      this.purchaseId = purchaseId;
      return this;
    }
    @Override
    public PurchaseFullRes.Builder purchaseState(String purchaseState) {
      this.purchaseState = purchaseState;
      return this;
    }
    @Override
    public PurchaseFullRes.Builder state(String state) {
      this.state = state;
      return this;
    }
    @Override
    public PurchaseFullRes.Builder data(HashMap<String, String> data) {
      this.data = data;
      return this;
    }
    @Override
    public PurchaseFullRes.Builder bank(XSellBankDetails bank) {
      if (bank == null) {
        throw new NullPointerException("Null bank");
      }
      this.bank = bank;
      return this;
    }
    @Override
    public PurchaseFullRes build() {
      // Lists all unset required properties in one message; with neither set it reads 'Missing
      // required properties: purchaseId bank'.
      String missing = "";
      if (this.purchaseId == null) {
        missing += " purchaseId";
      }
      if (this.bank == null) {
        missing += " bank";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PurchaseFullRes(
          this.purchaseId,
          this.purchaseState,
          this.state,
          this.data,
          this.bank);
    }
  }

}
