/*
 * Holds one optional Agreement as an immutable value. Equality and hash defer to Agreement's own
 * equals and hashCode, so two contracts with equal agreements match. The nested Builder accepts
 * null, and build() always succeeds.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.Nullable;

// AutoValue generated classes can not be final
abstract class $AutoValue_Contract extends Contract {

  private final Agreement agreement;

  public $AutoValue_Contract(
      @Nullable Agreement agreement) {
    this.agreement = agreement;
  }

  @Nullable
  @Override
  public Agreement agreement() {
    return agreement;
  }

  @Override
  public String toString() {
    return "Contract{"
        + "agreement=" + agreement
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Contract) {
      Contract that = (Contract) o;
      // Two nulls count as equal; a null here against a non-null agreement gives false without
      // calling equals.
      return ((this.agreement == null) ? (that.agreement() == null) : this.agreement.equals(that.agreement()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (agreement == null) ? 0 : agreement.hashCode();
    return h$;
  }

  public static final class Builder implements Contract.Builder {

    private Agreement agreement;

    @Override
    public Contract.Builder agreement(@Nullable Agreement agreement) {
      this.agreement = agreement;
      return this;
    }

    @Override
    public Contract build() {
      return new AutoValue_Contract(
          this.agreement);
    }
  }

}
