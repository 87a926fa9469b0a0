/*
 * Represents a request with no properties, so every instance equals any other PurchaseCommitReq
 * and all of them hash to 1.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

abstract class $AutoValue_PurchaseCommitReq extends PurchaseCommitReq {

  public $AutoValue_PurchaseCommitReq() {
  }

  @Override
  public String toString() {
    return "PurchaseCommitReq{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PurchaseCommitReq) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    return h$;
  }

  /**
   * There is nothing to check, so build() always succeeds.
   */
  public static final class Builder implements PurchaseCommitReq.Builder {
    @Override
    public PurchaseCommitReq build() {
      return new AutoValue_PurchaseCommitReq(
          );
    }
  }

}
