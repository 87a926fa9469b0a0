/*
 * Carries a purchase result as an immutable value with purchaseId, purchaseState, state and a
 * string map of data, the same shape as PurchaseFullRes without the bank. purchaseId is the only
 * required value. The constructor and the Builder setter reject null for it, and build() rejects a
 * Builder where it was never set. The nested Builder takes values in any order, and build() passes
 * them to AutoValue_PurchaseRes. equals, hashCode and toString cover all four values.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import java.util.HashMap;

abstract class $AutoValue_PurchaseRes extends PurchaseRes {

  private final String purchaseId;

  private final String purchaseState;

  private final String state;

  private final HashMap<String, String> data;

  public $AutoValue_PurchaseRes(
      String purchaseId,
      String purchaseState,
      String state,
      HashMap<String, String> data) {
    if (purchaseId == null) {
      throw new NullPointerException("Null purchaseId");
    }
    this.purchaseId = purchaseId;
    this.purchaseState = purchaseState;
    this.state = state;
    // data is stored as passed, so a null map is allowed, and a passed map stays shared with the
    // caller.
    this.data = data;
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
  public String toString() {
    return "PurchaseRes{"
        + "purchaseId=" + purchaseId + ", "
        + "purchaseState=" + purchaseState + ", "
        + "state=" + state + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PurchaseRes) {
      PurchaseRes that = (PurchaseRes) o;
      // Any PurchaseRes matches when its accessors return equal values; an optional field counts
      // as equal when both sides are null.
      return (this.purchaseId.equals(that.purchaseId()))
           && ((this.purchaseState == null) ? (that.purchaseState() == null) : this.purchaseState.equals(that.purchaseState()))
           && ((this.state == null) ? (that.state() == null) : this.state.equals(that.state()))
           && ((this.data == null) ? (that.data() == null) : this.data.equals(that.data()));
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
    h$ ^= (state == null) ? 0 : state.hashCode();
    h$ *= 1000003;
    // With every optional value null, the hash reduces to purchaseId's hash put through three more
    // rounds of multiplying by 1000003.
    h$ ^= (data == null) ? 0 : data.hashCode();
    return h$;
  }

  public static final class Builder implements PurchaseRes.Builder {
    private String purchaseId;
    private String purchaseState;
    private String state;
    private HashMap<String, String> data;
    public Builder() {
    }
    @Override
    public PurchaseRes.Builder purchaseId(String purchaseId) {
      if (purchaseId == null) {
        throw new NullPointerException("Null purchaseId");
      }
      this.purchaseId = purchaseId;
      return this;
    }
    @Override
    public PurchaseRes.Builder purchaseState(String purchaseState) {
      this.purchaseState = purchaseState;
      return this;
    }
    @Override
    public PurchaseRes.Builder state(String state) {
      this.state = state;
      return this;
    }
    @Override
    public PurchaseRes.Builder data(HashMap<String, String> data) {
      this.data = data;
      return this;
    }
    @Override
    public PurchaseRes build() {
      // With purchaseId unset the message reads 'Missing required properties: purchaseId'.
      // Optional setters can be called any number of times, and the last value wins.
      String missing = "";
      if (this.purchaseId == null) {
        missing += " purchaseId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PurchaseRes(
          this.purchaseId,
          this.purchaseState,
          this.state,
          this.data);
    }
  }

}
