package com.samsung.android.samsungsure.data.repository.remote.Response;

import java.util.List;

/**
 * The configuration values the server sends.
 */
abstract class $AutoValue_ConfigResponse extends ConfigResponse {

  private final List<ConfigValues> configValues;

  public $AutoValue_ConfigResponse(
      List<ConfigValues> configValues) {
    // The list is kept by reference, not copied. Changes made to it after construction show in
    // configValues(), equals and hashCode.
    this.configValues = configValues;
  }

  @Override
  public List<ConfigValues> configValues() {
    return configValues;
  }

  @Override
  public String toString() {
    return "ConfigResponse{"
        + "configValues=" + configValues
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConfigResponse) {
      ConfigResponse that = (ConfigResponse) o;
      return (this.configValues == null ? that.configValues() == null : this.configValues.equals(that.configValues()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (configValues == null) ? 0 : configValues.hashCode();
    return h$;
  }

  public static final class Builder implements ConfigResponse.Builder {

    private List<ConfigValues> configValues;

    @Override
    public ConfigResponse.Builder configValues(List<ConfigValues> configValues) {
      this.configValues = configValues;
      return this;
    }

    @Override
    public ConfigResponse build() {
      // configValues is not required, so build() on a fresh builder gives a ConfigResponse with a
      // null list.
      return new AutoValue_ConfigResponse(
          this.configValues);
    }
  }
}
