package com.samsung.android.samsungsure.domain.model;

import java.util.HashMap;

/**
 * A purchase and its state; purchaseId is required, as in PurchaseRes.
 */
abstract class $AutoValue_PurchaseModel extends PurchaseModel {

  /**
   * purchaseId is never null once constructed, so equals and hashCode use it without a null check.
   * The other three fields may be null.
   */
  private final String purchaseId;
  private final String state;
  private final String purchaseState;
  private final HashMap<String, String> data;

  public $AutoValue_PurchaseModel(
      String purchaseId,
      String state,
      String purchaseState,
      HashMap<String, String> data) {
    if (purchaseId == null) {
      throw new NullPointerException("Null purchaseId");
    }
    this.purchaseId = purchaseId;
    this.state = state;
    this.purchaseState = purchaseState;
    // The map is stored as passed, not copied, so later changes to it show in data(), equals and
    // hashCode.
    this.data = data;
  }

  @Override
  public String purchaseId() {
    return purchaseId;
  }

  @Override
  public String state() {
    return state;
  }

  @Override
  public String purchaseState() {
    return purchaseState;
  }

  @Override
  public HashMap<String, String> data() {
    return data;
  }

  @Override
  public String toString() {
    return "PurchaseModel{"
        + "purchaseId=" + purchaseId + ", "
        + "state=" + state + ", "
        + "purchaseState=" + purchaseState + ", "
        + "data=" + data
        + "}";
  }

  /**
   * Compares through the accessors, so any PurchaseModel can be equal to this one. A null field
   * equals only null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PurchaseModel) {
      PurchaseModel that = (PurchaseModel) o;
      return this.purchaseId.equals(that.purchaseId())
          && (this.state == null ? that.state() == null : this.state.equals(that.state()))
          && (this.purchaseState == null ? that.purchaseState() == null : this.purchaseState.equals(that.purchaseState()))
          && (this.data == null ? that.data() == null : this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field multiplies by 1000003 and then XORs in its hash, with a null field adding 0.
    // Overflow wraps, which does no harm to a hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= purchaseId.hashCode();
    h$ *= 1000003;
    h$ ^= (state == null) ? 0 : state.hashCode();
    h$ *= 1000003;
    h$ ^= (purchaseState == null) ? 0 : purchaseState.hashCode();
    h$ *= 1000003;
    h$ ^= (data == null) ? 0 : data.hashCode();
    return h$;
  }

  public static final class Builder implements PurchaseModel.Builder {

    private String purchaseId;
    private String state;
    private String purchaseState;
    private HashMap<String, String> data;

    @Override
    public PurchaseModel.Builder purchaseId(String purchaseId) {
      // Null is refused here, so build() reports purchaseId only when it was never set.
      if (purchaseId == null) {
        throw new NullPointerException("Null purchaseId");
      }
      this.purchaseId = purchaseId;
      return this;
    }

    @Override
    public PurchaseModel.Builder state(String state) {
      this.state = state;
      return this;
    }

    @Override
    public PurchaseModel.Builder purchaseState(String purchaseState) {
      this.purchaseState = purchaseState;
      return this;
    }

    @Override
    public PurchaseModel.Builder data(HashMap<String, String> data) {
      this.data = data;
      return this;
    }

    @Override
    public PurchaseModel build() {
      // Each missing name is added with a leading space, which gives "Missing required properties:
      // purchaseId".
      String missing = "";
      if (this.purchaseId == null) {
        missing += " purchaseId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PurchaseModel(
          this.purchaseId,
          this.state,
          this.purchaseState,
          this.data);
    }
  }
}
