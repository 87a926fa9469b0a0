/*
 * Wraps a single boolean saying whether a firmware update is required, with equality by value, and
 * a Builder whose build() refuses to run until that flag has been set.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

abstract class $AutoValue_FirmwareCheckModel extends FirmwareCheckModel {

  private final boolean firmwareUpdateRequired;

  public $AutoValue_FirmwareCheckModel(
      boolean firmwareUpdateRequired) {
    this.firmwareUpdateRequired = firmwareUpdateRequired;
  }

  @NonNull
  @Override
  public boolean firmwareUpdateRequired() {
    return firmwareUpdateRequired;
  }

  @Override
  public String toString() {
    return "FirmwareCheckModel{"
        + "firmwareUpdateRequired=" + firmwareUpdateRequired
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FirmwareCheckModel) {
      FirmwareCheckModel that = (FirmwareCheckModel) o;
      return this.firmwareUpdateRequired == that.firmwareUpdateRequired();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false; for true the result
    // is 1000003 XOR 1231 = 1001100.
    h$ ^= firmwareUpdateRequired ? 1231 : 1237;
    return h$;
  }

  public static final class Builder implements FirmwareCheckModel.Builder {
    /**
     * Boxed Boolean, so null means the setter was never called, which build() reports as missing
     * instead of defaulting to false.
     */
    private Boolean firmwareUpdateRequired;
    @Override
    public FirmwareCheckModel.Builder firmwareUpdateRequired(boolean firmwareUpdateRequired) {
      this.firmwareUpdateRequired = firmwareUpdateRequired;
      return this;
    }
    @Override
    public FirmwareCheckModel build() {
      String missing = "";
      if (this.firmwareUpdateRequired == null) {
        missing += " firmwareUpdateRequired";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_FirmwareCheckModel(
          this.firmwareUpdateRequired);
    }
  }

}
