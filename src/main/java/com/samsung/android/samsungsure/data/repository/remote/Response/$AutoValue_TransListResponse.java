/*
 * Wraps a non-null list of TransactionResponse items as an immutable value. The list is kept as
 * passed, so an empty list is accepted and later changes to it show through. The constructor and
 * the Builder reject null, and build() fails when no list was set. equals and hashCode delegate to
 * the list's own equality, so two wrappers match when their lists hold equal items in the same
 * order.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_TransListResponse extends TransListResponse {

  private final List<TransactionResponse> transactions;

  public $AutoValue_TransListResponse(
      List<TransactionResponse> transactions) {
    if (transactions == null) {
      throw new NullPointerException("Null transactions");
    }
    this.transactions = transactions;
  }

  @SerializedName(" ")
  @NonNull
  @Override
  public List<TransactionResponse> transactions() {
    return transactions;
  }

  @Override
  public String toString() {
    return "TransListResponse{"
        + "transactions=" + transactions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TransListResponse) {
      TransListResponse that = (TransListResponse) o;
      return (this.transactions.equals(that.transactions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For an empty list, whose hashCode is 1 under the List contract, the result is 1000003 XOR 1,
    // which is 1000002.
    h$ ^= transactions.hashCode();
    return h$;
  }

  public static final class Builder implements TransListResponse.Builder {
    private List<TransactionResponse> transactions;
    public Builder() {
    }
    @Override
    public TransListResponse.Builder transactions(List<TransactionResponse> transactions) {
      if (transactions == null) {
        throw new NullPointerException("Null transactions");
      }
      this.transactions = transactions;
      return this;
    }
    @Override
    public TransListResponse build() {
      // An unset list yields 'Missing required properties: transactions'; an empty list counts as
      // set.
      String missing = "";
      if (this.transactions == null) {
        missing += " transactions";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TransListResponse(
          this.transactions);
    }
  }

}
