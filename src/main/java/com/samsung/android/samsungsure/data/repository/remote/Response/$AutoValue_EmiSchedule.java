/*
 * Holds one EMI schedule entry as an immutable value. The constructor stores five fields and
 * rejects only a null emiDay, and the accessors return them unchanged. equals and hashCode use
 * every field and allow emiId, pending and active to be null, so instances work as map keys and
 * set members. The nested Builder takes values through chained setters, and build checks that
 * emiDay and amount were set before passing all five to the AutoValue_EmiSchedule constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract class $AutoValue_EmiSchedule extends EmiSchedule {

  private final String emiDay;

  private final String emiId;

  private final Boolean pending;

  private final Boolean active;

  private final int amount;

  public $AutoValue_EmiSchedule(
      String emiDay,
      @Nullable String emiId,
      @Nullable Boolean pending,
      @Nullable Boolean active,
      int amount) {
    // emiDay is the only required reference field. Rejecting null here is what keeps the later
    // unguarded emiDay.equals and emiDay.hashCode calls from throwing.
    if (emiDay == null) {
      throw new NullPointerException("Null emiDay");
    }
    this.emiDay = emiDay;
    this.emiId = emiId;
    this.pending = pending;
    this.active = active;
    this.amount = amount;
  }

  @NonNull
  @Override
  public String emiDay() {
    return emiDay;
  }

  @Nullable
  @Override
  public String emiId() {
    return emiId;
  }

  @Nullable
  @Override
  public Boolean pending() {
    return pending;
  }

  @Nullable
  @Override
  public Boolean active() {
    return active;
  }

  @Override
  public int amount() {
    return amount;
  }

  @Override
  public String toString() {
    return "EmiSchedule{"
        + "emiDay=" + emiDay + ", "
        + "emiId=" + emiId + ", "
        + "pending=" + pending + ", "
        + "active=" + active + ", "
        + "amount=" + amount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any EmiSchedule and reads the other object through its accessors, so equality holds
    // across subclasses. Nullable fields are compared null-safely, while emiDay and amount are
    // compared directly.
    if (o instanceof EmiSchedule) {
      EmiSchedule that = (EmiSchedule) o;
      return this.emiDay.equals(that.emiDay())
          && (this.emiId == null ? that.emiId() == null : this.emiId.equals(that.emiId()))
          && (this.pending == null ? that.pending() == null : this.pending.equals(that.pending()))
          && (this.active == null ? that.active() == null : this.active.equals(that.active()))
          && this.amount == that.amount();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each field in declaration order: multiply by 1000003, then XOR the field's hash,
    // using 0 for null. Starting from 1, the first step gives 1000003 ^ emiDay.hashCode(). Int
    // overflow wraps silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= emiDay.hashCode();
    h$ *= 1000003;
    h$ ^= (emiId == null) ? 0 : emiId.hashCode();
    h$ *= 1000003;
    h$ ^= (pending == null) ? 0 : pending.hashCode();
    h$ *= 1000003;
    h$ ^= (active == null) ? 0 : active.hashCode();
    h$ *= 1000003;
    h$ ^= amount;
    return h$;
  }

  public static final class Builder implements EmiSchedule.Builder {
    private String emiDay;
    private String emiId;
    private Boolean pending;
    private Boolean active;
    /**
     * Boxed so that null means amount() was never called, which build reports. The primitive field
     * in the value class has no such unset state.
     */
    private Integer amount;
    @Override
    public EmiSchedule.Builder emiDay(String emiDay) {
      if (emiDay == null) {
        throw new NullPointerException("Null emiDay");
      }
      this.emiDay = emiDay;
      return this;
    }
    @Override
    public EmiSchedule.Builder emiId(@Nullable String emiId) {
      this.emiId = emiId;
      return this;
    }
    @Override
    public EmiSchedule.Builder pending(@Nullable Boolean pending) {
      this.pending = pending;
      return this;
    }
    @Override
    public EmiSchedule.Builder active(@Nullable Boolean active) {
      this.active = active;
      return this;
    }
    @Override
    public EmiSchedule.Builder amount(int amount) {
      this.amount = amount;
      return this;
    }
    @Override
    public EmiSchedule build() {
      // The name of every unset required property is appended before failing, so one exception
      // lists them all. If neither was set, the message is "Missing required properties: emiDay
      // amount".
      String missing = "";
      if (this.emiDay == null) {
        missing += " emiDay";
      }
      if (this.amount == null) {
        missing += " amount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_EmiSchedule(
          this.emiDay,
          this.emiId,
          this.pending,
          this.active,
          this.amount);
    }
  }

}
