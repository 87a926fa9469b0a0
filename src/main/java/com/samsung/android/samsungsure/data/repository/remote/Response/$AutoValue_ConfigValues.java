package com.samsung.android.samsungsure.data.repository.remote.Response;

/**
 * One configuration key and its value.
 */
abstract class $AutoValue_ConfigValues extends ConfigValues {

  private final String key;
  private final String value;

  public $AutoValue_ConfigValues(
      String key,
      String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "ConfigValues{"
        + "key=" + key + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConfigValues) {
      ConfigValues that = (ConfigValues) o;
      return (this.key == null ? that.key() == null : this.key.equals(that.key()))
          && (this.value == null ? that.value() == null : this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With key and value both null this is 1000003 * 1000003, which wraps in int to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (key == null) ? 0 : key.hashCode();
    h$ *= 1000003;
    h$ ^= (value == null) ? 0 : value.hashCode();
    return h$;
  }

  public static final class Builder implements ConfigValues.Builder {

    private String key;
    private String value;

    @Override
    public ConfigValues.Builder key(String key) {
      this.key = key;
      return this;
    }

    @Override
    public ConfigValues.Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public ConfigValues build() {
      return new AutoValue_ConfigValues(
          this.key,
          this.value);
    }
  }
}
