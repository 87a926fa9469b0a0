package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

/**
 * A charge on a loan. Its strings and pending are kept as the server sends them, null when left out (DeviceResponseMapper checks pending); amount must be set on a builder.
 */
abstract class $AutoValue_ChargeSchedule extends ChargeSchedule {

  private final String dueDate;
  private final String chargeId;
  /**
   * Boxed, so pending can be null. Unboxing it to boolean while it is null throws
   * NullPointerException.
   */
  private final Boolean pending;
  private final int amount;
  private final String type;
  private final String details;

  public $AutoValue_ChargeSchedule(
      String dueDate,
      @Nullable String chargeId,
      Boolean pending,
      int amount,
      String type,
      @Nullable String details) {
    this.dueDate = dueDate;
    this.chargeId = chargeId;
    this.pending = pending;
    this.amount = amount;
    this.type = type;
    this.details = details;
  }

  @Override
  public String dueDate() {
    return dueDate;
  }

  @Nullable
  @Override
  public String chargeId() {
    return chargeId;
  }

  @Override
  public Boolean pending() {
    return pending;
  }

  @Override
  public int amount() {
    return amount;
  }

  @Override
  public String type() {
    return type;
  }

  @Nullable
  @Override
  public String details() {
    return details;
  }

  @Override
  public String toString() {
    return "ChargeSchedule{"
        + "dueDate=" + dueDate + ", "
        + "chargeId=" + chargeId + ", "
        + "pending=" + pending + ", "
        + "amount=" + amount + ", "
        + "type=" + type + ", "
        + "details=" + details
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChargeSchedule) {
      ChargeSchedule that = (ChargeSchedule) o;
      // pending is compared with equals, so null matches only null and TRUE never matches null.
      return (this.dueDate == null ? that.dueDate() == null : this.dueDate.equals(that.dueDate()))
          && (this.chargeId == null ? that.chargeId() == null : this.chargeId.equals(that.chargeId()))
          && (this.pending == null ? that.pending() == null : this.pending.equals(that.pending()))
          && this.amount == that.amount()
          && (this.type == null ? that.type() == null : this.type.equals(that.type()))
          && (this.details == null ? that.details() == null : this.details.equals(that.details()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (dueDate == null) ? 0 : dueDate.hashCode();
    h$ *= 1000003;
    h$ ^= (chargeId == null) ? 0 : chargeId.hashCode();
    h$ *= 1000003;
    h$ ^= (pending == null) ? 0 : pending.hashCode();
    h$ *= 1000003;
    // amount goes in as its raw int value.
    h$ ^= amount;
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (details == null) ? 0 : details.hashCode();
    return h$;
  }

  public static final class Builder implements ChargeSchedule.Builder {

    private String dueDate;
    private String chargeId;
    private Boolean pending;
    /**
     * Boxed so that build() can tell an amount never set from one set to 0.
     */
    private Integer amount;
    private String type;
    private String details;

    @Override
    public ChargeSchedule.Builder dueDate(String dueDate) {
      this.dueDate = dueDate;
      return this;
    }

    @Override
    public ChargeSchedule.Builder chargeId(@Nullable String chargeId) {
      this.chargeId = chargeId;
      return this;
    }

    @Override
    public ChargeSchedule.Builder pending(Boolean pending) {
      this.pending = pending;
      return this;
    }

    @Override
    public ChargeSchedule.Builder amount(int amount) {
      this.amount = amount;
      return this;
    }

    @Override
    public ChargeSchedule.Builder type(String type) {
      this.type = type;
      return this;
    }

    @Override
    public ChargeSchedule.Builder details(@Nullable String details) {
      this.details = details;
      return this;
    }

    @Override
    public ChargeSchedule build() {
      // amount is the only field build() checks; the rest may stay null.
      String missing = "";
      if (this.amount == null) {
        missing += " amount";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ChargeSchedule(
          this.dueDate,
          this.chargeId,
          this.pending,
          this.amount,
          this.type,
          this.details);
    }
  }
}
