/*
 * Pairs a header time string with a ConfigResponse in an immutable value where both parts are
 * mandatory. The constructor and each Builder setter reject null at once with
 * NullPointerException. Separately, build() reports any part that was never set, so every finished
 * instance holds two non-null fields. Equality and hashing combine both parts and rely on
 * ConfigResponse's own equals and hashCode.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

import com.samsung.android.samsungsure.data.repository.remote.Response.ConfigResponse;

// AutoValue generated classes can not be final
abstract class $AutoValue_ConfigHeaderModel extends ConfigHeaderModel {

  private final String headertime;

  private final ConfigResponse configres;

  public $AutoValue_ConfigHeaderModel(
      String headertime,
      ConfigResponse configres) {
    // Checks run in argument order, so when both arguments are null the exception names
    // headertime.
    if (headertime == null) {
      throw new NullPointerException("Null headertime");
    }
    this.headertime = headertime;
    if (configres == null) {
      throw new NullPointerException("Null configres");
    }
    this.configres = configres;
  }

  @NonNull
  @Override
  public String headertime() {
    return headertime;
  }

  @NonNull
  @Override
  public ConfigResponse configres() {
    return configres;
  }

  @Override
  public String toString() {
    return "ConfigHeaderModel{"
        + "headertime=" + headertime + ", "
        + "configres=" + configres
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConfigHeaderModel) {
      ConfigHeaderModel that = (ConfigHeaderModel) o;
      // No null guards are needed here because the constructor refuses nulls.
      return (this.headertime.equals(that.headertime()))
           && (this.configres.equals(that.configres()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= headertime.hashCode();
    h$ *= 1000003;
    h$ ^= configres.hashCode();
    return h$;
  }

  public static final class Builder implements ConfigHeaderModel.Builder {

    private String headertime;

    private ConfigResponse configres;

    @Override
    public ConfigHeaderModel.Builder headertime(String headertime) {
      // Failing at the call that passes null points to the real source of the problem, rather than
      // to a later build().
      if (headertime == null) {
        throw new NullPointerException("Null headertime");
      }
      this.headertime = headertime;
      return this;
    }

    @Override
    public ConfigHeaderModel.Builder configres(ConfigResponse configres) {
      if (configres == null) {
        throw new NullPointerException("Null configres");
      }
      this.configres = configres;
      return this;
    }

    @Override
    public ConfigHeaderModel build() {
      // A builder with neither setter called throws "Missing required properties: headertime
      // configres".
      String missing = "";
      if (this.headertime == null) {
        missing += " headertime";
      }
      if (this.configres == null) {
        missing += " configres";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ConfigHeaderModel(
          this.headertime,
          this.configres);
    }
  }

}
