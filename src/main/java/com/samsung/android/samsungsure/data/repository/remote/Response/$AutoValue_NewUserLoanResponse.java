/*
 * Immutable wrapper around an optional list of NewUserLoan items, with equals, hashCode and
 * toString that accept a null list, and a Builder whose build never fails.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_NewUserLoanResponse extends NewUserLoanResponse {

  private final List<NewUserLoan> items;

  public $AutoValue_NewUserLoanResponse(
      @Nullable List<NewUserLoan> items) {
    // The reference is kept as given, so later changes the caller makes to that list show through
    // items().
    this.items = items;
  }

  @Override
  @SerializedName("items")
  @Nullable
  public List<NewUserLoan> items() {
    return items;
  }

  @Override
  public String toString() {
    return "NewUserLoanResponse{"
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NewUserLoanResponse) {
     NewUserLoanResponse that = (NewUserLoanResponse) o;
      return ((this.items == null) ? (that.items() == null) : this.items.equals(that.items()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null list hashes as 0, which matches equals, where two null lists are equal.
    h ^= (this.items == null) ? 0 : this.items.hashCode();
    return h;
  }

  public static final class Builder implements NewUserLoanResponse.Builder {
    private List<NewUserLoan> items;
    public Builder() {
    }
    @Override
    public NewUserLoanResponse.Builder items(@Nullable List<NewUserLoan> items) {
      this.items = items;
      return this;
    }
    @Override
    public NewUserLoanResponse build() {
      // When items was never set it stays null, so the result holds no list.
      return new AutoValue_NewUserLoanResponse(
          this.items);
    }
  }

}
