/*
 * Carries a firmware check result as an immutable value made of a required flag and optional
 * remarks text, with value-based equals, hashCode and toString. The nested Builder gathers both
 * through chained setters, and build refuses to proceed until the flag has been set.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

abstract class $AutoValue_FirmwareCheckResponse extends FirmwareCheckResponse {

  private final boolean firmwareUpdateRequired;

  private final String remarks;

  public $AutoValue_FirmwareCheckResponse(
      boolean firmwareUpdateRequired,
      String remarks) {
    this.firmwareUpdateRequired = firmwareUpdateRequired;
    this.remarks = remarks;
  }

  @Override
  public boolean firmwareUpdateRequired() {
    return firmwareUpdateRequired;
  }

  @Override
  public String remarks() {
    return remarks;
  }

  @Override
  public String toString() {
    return "FirmwareCheckResponse{"
        + "firmwareUpdateRequired=" + firmwareUpdateRequired + ", "
        + "remarks=" + remarks
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FirmwareCheckResponse) {
      FirmwareCheckResponse that = (FirmwareCheckResponse) o;
      return this.firmwareUpdateRequired == that.firmwareUpdateRequired()
          && (this.remarks == null ? that.remarks() == null : this.remarks.equals(that.remarks()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A boolean hashes to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    // A null remarks contributes 0.
    h$ ^= firmwareUpdateRequired ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (remarks == null) ? 0 : remarks.hashCode();
    return h$;
  }

  public static final class Builder implements FirmwareCheckResponse.Builder {
    /**
     * Boxed so build can tell an unset flag (null) from an explicit false. remarks has no check
     * and may stay null.
     */
    private Boolean firmwareUpdateRequired;
    private String remarks;
    @Override
    public FirmwareCheckResponse.Builder firmwareUpdateRequired(boolean firmwareUpdateRequired) {
      this.firmwareUpdateRequired = firmwareUpdateRequired;
      return this;
    }
    @Override
    public FirmwareCheckResponse.Builder remarks(String remarks) {
      this.remarks = remarks;
      return this;
    }
    @Override
    public FirmwareCheckResponse build() {
      String missing = "";
      if (this.firmwareUpdateRequired == null) {
        missing += " firmwareUpdateRequired";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed flag is unboxed here, which cannot fail because the null case was rejected just
      // above.
      return new AutoValue_FirmwareCheckResponse(
          this.firmwareUpdateRequired,
          this.remarks);
    }
  }

}
