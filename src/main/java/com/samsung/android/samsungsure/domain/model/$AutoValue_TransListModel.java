package com.samsung.android.samsungsure.domain.model;

import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionResponse;
import java.util.List;

/**
 * The transactions of a loan; headertime is the answer's Date header, null when there is none.
 */
abstract class $AutoValue_TransListModel extends TransListModel {

  /**
   * Only null is refused, so an empty list is a valid value. The list is kept as passed.
   */
  private final List<TransactionResponse> transactions;
  /**
   * May be null. equals treats null as a value of its own, and hashCode gives it 0.
   */
  private final String headertime;

  public $AutoValue_TransListModel(
      List<TransactionResponse> transactions,
      String headertime) {
    if (transactions == null) {
      throw new NullPointerException("Null transactions");
    }
    this.transactions = transactions;
    this.headertime = headertime;
  }

  @Override
  public List<TransactionResponse> transactions() {
    return transactions;
  }

  @Override
  public String headertime() {
    return headertime;
  }

  @Override
  public String toString() {
    return "TransListModel{"
        + "transactions=" + transactions + ", "
        + "headertime=" + headertime
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TransListModel) {
      TransListModel that = (TransListModel) o;
      // List equality goes element by element in order, so the same transactions in another order
      // are not equal.
      return this.transactions.equals(that.transactions())
          && (this.headertime == null ? that.headertime() == null : this.headertime.equals(that.headertime()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= transactions.hashCode();
    h$ *= 1000003;
    h$ ^= (headertime == null) ? 0 : headertime.hashCode();
    return h$;
  }

  public static final class Builder implements TransListModel.Builder {

    private List<TransactionResponse> transactions;
    private String headertime;

    @Override
    public TransListModel.Builder transactions(List<TransactionResponse> transactions) {
      // Null is refused on set. build() then catches only the case where transactions() was never
      // called.
      if (transactions == null) {
        throw new NullPointerException("Null transactions");
      }
      this.transactions = transactions;
      return this;
    }

    @Override
    public TransListModel.Builder headertime(String headertime) {
      this.headertime = headertime;
      return this;
    }

    @Override
    public TransListModel build() {
      String missing = "";
      if (this.transactions == null) {
        missing += " transactions";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TransListModel(
          this.transactions,
          this.headertime);
    }
  }
}
