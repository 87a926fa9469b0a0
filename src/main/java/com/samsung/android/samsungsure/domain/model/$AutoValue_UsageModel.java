/*
 * Records one package's usage figures as an immutable value: an optional package name plus eight
 * longs, set through the constructor or the nested Builder. Equality and hashing cover all nine
 * fields, with the name compared null-aware and each long compared by value. The Builder holds the
 * longs boxed so it can tell unset from zero, and build refuses to create the object until all
 * eight are given, listing every missing one in a single IllegalStateException. Field and accessor
 * names stay exactly as declared, including the get prefix on two of them, because each accessor
 * overrides a same-named abstract method of UsageModel and each setter matches UsageModel.Builder.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.Nullable;

abstract class $AutoValue_UsageModel extends UsageModel {

  private final String packagename;

  /**
   * No range check is applied to any of the eight longs; negative or zero values are stored as
   * given.
   */
  private final long LastTimeStamp;

  private final long TotalTimeInForeground;

  private final long getLastTimeUsed;

  private final long FirstTimeStamp;

  private final long LastTimeForegroundServiceUsed;

  private final long LastTimeVisible;

  private final long TotalTimeForegroundServiceUsed;

  private final long getTotalTimeVisible;

  /**
   * Primitive longs can't be null, so nothing is checked here, and packagename may be null. Unset
   * values are caught only in the Builder.
   */
  public $AutoValue_UsageModel(
      @Nullable String packagename,
      long LastTimeStamp,
      long TotalTimeInForeground,
      long getLastTimeUsed,
      long FirstTimeStamp,
      long LastTimeForegroundServiceUsed,
      long LastTimeVisible,
      long TotalTimeForegroundServiceUsed,
      long getTotalTimeVisible) {
    this.packagename = packagename;
    this.LastTimeStamp = LastTimeStamp;
    this.TotalTimeInForeground = TotalTimeInForeground;
    this.getLastTimeUsed = getLastTimeUsed;
    this.FirstTimeStamp = FirstTimeStamp;
    this.LastTimeForegroundServiceUsed = LastTimeForegroundServiceUsed;
    this.LastTimeVisible = LastTimeVisible;
    this.TotalTimeForegroundServiceUsed = TotalTimeForegroundServiceUsed;
    this.getTotalTimeVisible = getTotalTimeVisible;
  }

  @Nullable
  @Override
  public String packagename() {
    return packagename;
  }

  @Override
  public long LastTimeStamp() {
    return LastTimeStamp;
  }

  @Override
  public long TotalTimeInForeground() {
    return TotalTimeInForeground;
  }

  @Override
  public long getLastTimeUsed() {
    return getLastTimeUsed;
  }

  @Override
  public long FirstTimeStamp() {
    return FirstTimeStamp;
  }

  @Override
  public long LastTimeForegroundServiceUsed() {
    return LastTimeForegroundServiceUsed;
  }

  @Override
  public long LastTimeVisible() {
    return LastTimeVisible;
  }

  @Override
  public long TotalTimeForegroundServiceUsed() {
    return TotalTimeForegroundServiceUsed;
  }

  @Override
  public long getTotalTimeVisible() {
    return getTotalTimeVisible;
  }

  @Override
  public String toString() {
    // Prints each long in decimal and a null package name as "null".
    return "UsageModel{"
        + "packagename=" + packagename + ", "
        + "LastTimeStamp=" + LastTimeStamp + ", "
        + "TotalTimeInForeground=" + TotalTimeInForeground + ", "
        + "getLastTimeUsed=" + getLastTimeUsed + ", "
        + "FirstTimeStamp=" + FirstTimeStamp + ", "
        + "LastTimeForegroundServiceUsed=" + LastTimeForegroundServiceUsed + ", "
        + "LastTimeVisible=" + LastTimeVisible + ", "
        + "TotalTimeForegroundServiceUsed=" + TotalTimeForegroundServiceUsed + ", "
        + "getTotalTimeVisible=" + getTotalTimeVisible
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UsageModel) {
      UsageModel that = (UsageModel) o;
      // The package name is compared null-aware and the eight longs with ==, so a difference in
      // any single value makes the objects unequal.
      return ((this.packagename == null) ? (that.packagename() == null) : this.packagename.equals(that.packagename()))
           && (this.LastTimeStamp == that.LastTimeStamp())
           && (this.TotalTimeInForeground == that.TotalTimeInForeground())
           && (this.getLastTimeUsed == that.getLastTimeUsed())
           && (this.FirstTimeStamp == that.FirstTimeStamp())
           && (this.LastTimeForegroundServiceUsed == that.LastTimeForegroundServiceUsed())
           && (this.LastTimeVisible == that.LastTimeVisible())
           && (this.TotalTimeForegroundServiceUsed == that.TotalTimeForegroundServiceUsed())
           && (this.getTotalTimeVisible == that.getTotalTimeVisible());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each long is folded by XORing its high 32 bits into itself before mixing, and the compound
    // ^= narrows the result back to int. Example: 0x1_0000_0002 gives 0x1_0000_0002 ^ 1 =
    // 0x1_0000_0003, whose low 32 bits, 3, are what reach h$.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (packagename == null) ? 0 : packagename.hashCode();
    h$ *= 1000003;
    h$ ^= (LastTimeStamp >>> 32) ^ LastTimeStamp;
    h$ *= 1000003;
    h$ ^= (TotalTimeInForeground >>> 32) ^ TotalTimeInForeground;
    h$ *= 1000003;
    h$ ^= (getLastTimeUsed >>> 32) ^ getLastTimeUsed;
    h$ *= 1000003;
    h$ ^= (FirstTimeStamp >>> 32) ^ FirstTimeStamp;
    h$ *= 1000003;
    h$ ^= (LastTimeForegroundServiceUsed >>> 32) ^ LastTimeForegroundServiceUsed;
    h$ *= 1000003;
    h$ ^= (LastTimeVisible >>> 32) ^ LastTimeVisible;
    h$ *= 1000003;
    h$ ^= (TotalTimeForegroundServiceUsed >>> 32) ^ TotalTimeForegroundServiceUsed;
    h$ *= 1000003;
    h$ ^= (getTotalTimeVisible >>> 32) ^ getTotalTimeVisible;
    return h$;
  }

  /**
   * The boxed Long fields start null, which is how build tells an unset value from one set to 0.
   */
  public static final class Builder implements UsageModel.Builder {
    private String packagename;
    private Long LastTimeStamp;
    private Long TotalTimeInForeground;
    private Long getLastTimeUsed;
    private Long FirstTimeStamp;
    private Long LastTimeForegroundServiceUsed;
    private Long LastTimeVisible;
    private Long TotalTimeForegroundServiceUsed;
    private Long getTotalTimeVisible;
    @Override
    public UsageModel.Builder packagename(@Nullable String packagename) {
      // packagename has no check and may stay null through build.
      this.packagename = packagename;
      return this;
    }
    @Override
    public UsageModel.Builder LastTimeStamp(long LastTimeStamp) {
      this.LastTimeStamp = LastTimeStamp;
      return this;
    }
    @Override
    public UsageModel.Builder TotalTimeInForeground(long TotalTimeInForeground) {
      this.TotalTimeInForeground = TotalTimeInForeground;
      return this;
    }
    @Override
    public UsageModel.Builder getLastTimeUsed(long getLastTimeUsed) {
      this.getLastTimeUsed = getLastTimeUsed;
      return this;
    }
    @Override
    public UsageModel.Builder FirstTimeStamp(long FirstTimeStamp) {
      this.FirstTimeStamp = FirstTimeStamp;
      return this;
    }
    @Override
    public UsageModel.Builder LastTimeForegroundServiceUsed(long LastTimeForegroundServiceUsed) {
      this.LastTimeForegroundServiceUsed = LastTimeForegroundServiceUsed;
      return this;
    }
    @Override
    public UsageModel.Builder LastTimeVisible(long LastTimeVisible) {
      this.LastTimeVisible = LastTimeVisible;
      return this;
    }
    @Override
    public UsageModel.Builder TotalTimeForegroundServiceUsed(long TotalTimeForegroundServiceUsed) {
      this.TotalTimeForegroundServiceUsed = TotalTimeForegroundServiceUsed;
      return this;
    }
    @Override
    public UsageModel.Builder getTotalTimeVisible(long getTotalTimeVisible) {
      this.getTotalTimeVisible = getTotalTimeVisible;
      return this;
    }
    @Override
    public UsageModel build() {
      // Missing names are collected in declaration order, each with a leading space. Example: a
      // Builder with only LastTimeStamp and FirstTimeStamp set reports " TotalTimeInForeground
      // getLastTimeUsed LastTimeForegroundServiceUsed LastTimeVisible
      // TotalTimeForegroundServiceUsed getTotalTimeVisible".
      String missing = "";
      if (this.LastTimeStamp == null) {
        missing += " LastTimeStamp";
      }
      if (this.TotalTimeInForeground == null) {
        missing += " TotalTimeInForeground";
      }
      if (this.getLastTimeUsed == null) {
        missing += " getLastTimeUsed";
      }
      if (this.FirstTimeStamp == null) {
        missing += " FirstTimeStamp";
      }
      if (this.LastTimeForegroundServiceUsed == null) {
        missing += " LastTimeForegroundServiceUsed";
      }
      if (this.LastTimeVisible == null) {
        missing += " LastTimeVisible";
      }
      if (this.TotalTimeForegroundServiceUsed == null) {
        missing += " TotalTimeForegroundServiceUsed";
      }
      if (this.getTotalTimeVisible == null) {
        missing += " getTotalTimeVisible";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Long values are unboxed into the constructor's long parameters. The checks above have
      // already thrown for any null, so no null reaches this call.
      return new AutoValue_UsageModel(
          this.packagename,
          this.LastTimeStamp,
          this.TotalTimeInForeground,
          this.getLastTimeUsed,
          this.FirstTimeStamp,
          this.LastTimeForegroundServiceUsed,
          this.LastTimeVisible,
          this.TotalTimeForegroundServiceUsed,
          this.getTotalTimeVisible);
    }
  }

}
