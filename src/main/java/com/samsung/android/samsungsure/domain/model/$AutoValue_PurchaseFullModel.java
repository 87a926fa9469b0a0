package com.samsung.android.samsungsure.domain.model;

import com.samsung.android.samsungsure.data.repository.remote.Response.XSellBankDetails;
import java.util.HashMap;

/**
 * A purchase with its bank details; purchaseId and bank are required, as in PurchaseFullRes.
 */
abstract class $AutoValue_PurchaseFullModel extends PurchaseFullModel {

  private final String purchaseId;
  private final String state;
  private final String purchaseState;
  /**
   * data is kept by reference. Later changes to the map change equals and hashCode, so a model
   * used as a map key or set element can no longer be found.
   */
  private final HashMap<String, String> data;
  private final XSellBankDetails bank;

  public $AutoValue_PurchaseFullModel(
      String purchaseId,
      String state,
      String purchaseState,
      HashMap<String, String> data,
      XSellBankDetails bank) {
    // purchaseId and bank are checked here as well as in the builder, so equals and hashCode use
    // them without a null test.
    if (purchaseId == null) {
      throw new NullPointerException("Null purchaseId");
    }
    this.purchaseId = purchaseId;
    // state, purchaseState and data are not checked and may be null.
    this.state = state;
    this.purchaseState = purchaseState;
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
  public XSellBankDetails bank() {
    return bank;
  }

  @Override
  public String toString() {
    return "PurchaseFullModel{"
        + "purchaseId=" + purchaseId + ", "
        + "state=" + state + ", "
        + "purchaseState=" + purchaseState + ", "
        + "data=" + data + ", "
        + "bank=" + bank
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PurchaseFullModel) {
      PurchaseFullModel that = (PurchaseFullModel) o;
      return this.purchaseId.equals(that.purchaseId())
          && (this.state == null ? that.state() == null : this.state.equals(that.state()))
          && (this.purchaseState == null ? that.purchaseState() == null : this.purchaseState.equals(that.purchaseState()))
          && (this.data == null ? that.data() == null : this.data.equals(that.data()))
          && this.bank.equals(that.bank());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= purchaseId.hashCode();
    h$ *= 1000003;
    h$ ^= (state == null) ? 0 : state.hashCode();
    h$ *= 1000003;
    h$ ^= (purchaseState == null) ? 0 : purchaseState.hashCode();
    h$ *= 1000003;
    h$ ^= (data == null) ? 0 : data.hashCode();
    h$ *= 1000003;
    h$ ^= bank.hashCode();
    return h$;
  }

  public static final class Builder implements PurchaseFullModel.Builder {

    private String purchaseId;
    private String state;
    private String purchaseState;
    private HashMap<String, String> data;
    private XSellBankDetails bank;

    @Override
    public PurchaseFullModel.Builder purchaseId(String purchaseId) {
      // A null argument throws at once rather than at build().
      if (purchaseId == null) {
        throw new NullPointerException("Null purchaseId");
      }
      this.purchaseId = purchaseId;
      return this;
    }

    @Override
    public PurchaseFullModel.Builder state(String state) {
      this.state = state;
      return this;
    }

    @Override
    public PurchaseFullModel.Builder purchaseState(String purchaseState) {
      this.purchaseState = purchaseState;
      return this;
    }

    @Override
    public PurchaseFullModel.Builder data(HashMap<String, String> data) {
      this.data = data;
      return this;
    }

    @Override
    public PurchaseFullModel.Builder bank(XSellBankDetails bank) {
      if (bank == null) {
        throw new NullPointerException("Null bank");
      }
      this.bank = bank;
      return this;
    }

    @Override
    public PurchaseFullModel build() {
      String missing = "";
      // With neither required field set the message is "Missing required properties: purchaseId
      // bank".
      if (this.purchaseId == null) {
        missing += " purchaseId";
      }
      if (this.bank == null) {
        missing += " bank";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PurchaseFullModel(
          this.purchaseId,
          this.state,
          this.purchaseState,
          this.data,
          this.bank);
    }
  }
}
