/*
 * Holds one immutable schedule entry: a day string, an optional id, optional pending and active
 * flags, and an int amount, with equals, hashCode and toString based on those values. The nested
 * Builder collects values through chained setters. Its build() checks that emiDay and amount were
 * both set, then passes all five values to the AutoValue_EmiSchedule constructor, and this class's
 * constructor checks emiDay for null again.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract class $AutoValue_EmiSchedule extends EmiSchedule {

  private final String emiDay;
  private final String emiId;
  private final Boolean pending;
  private final Boolean active;
  private final int amount;

  public $AutoValue_EmiSchedule(
      @NonNull String emiDay,
      @Nullable String emiId,
      @Nullable Boolean pending,
      @Nullable Boolean active,
      int amount) {
    // Rejects a null emiDay here as well as in the Builder, so a direct constructor call cannot
    // create an entry whose equals and hashCode would then dereference a null day.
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
    // Accepts any EmiSchedule, not only this class, and reads the other side through its
    // accessors; the null-safe comparisons make a null pending equal only to another null, never
    // to Boolean.FALSE.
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
    // Folds each field in order by multiplying by 1000003 and XORing in the field's hash, with
    // null counting as 0, so two equal entries always give the same value; int overflow wraps
    // silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.emiDay.hashCode();
    h$ *= 1000003;
    h$ ^= (emiId == null) ? 0 : this.emiId.hashCode();
    h$ *= 1000003;
    h$ ^= (pending == null) ? 0 : this.pending.hashCode();
    h$ *= 1000003;
    h$ ^= (active == null) ? 0 : this.active.hashCode();
    h$ *= 1000003;
    h$ ^= this.amount;
    return h$;
  }

  public static final class Builder implements EmiSchedule.Builder {
    private String emiDay;
    private String emiId;
    private Boolean pending;
    private Boolean active;
    /**
     * Boxed so that build() can tell an amount that was never set (null) from an explicit 0.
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
      // The name of each unset required field is appended with a leading space, so if neither
      // emiDay nor amount was set the message reads "Missing required properties: emiDay amount".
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
