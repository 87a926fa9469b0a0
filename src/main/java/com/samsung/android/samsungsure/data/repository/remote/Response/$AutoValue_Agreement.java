package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

/**
 * The link to a loan agreement document.
 */
abstract class $AutoValue_Agreement extends Agreement {

  private final String url;

  public $AutoValue_Agreement(
      @Nullable String url) {
    this.url = url;
  }

  @Nullable
  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    return "Agreement{"
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Agreement) {
      Agreement that = (Agreement) o;
      return (this.url == null ? that.url() == null : this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With url null this gives 1 * 1000003 ^ 0 = 1000003, the same for every Agreement with no
    // url.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : url.hashCode();
    return h$;
  }

  public static final class Builder implements Agreement.Builder {

    private String url;

    /**
     * url may be left unset; build() then makes an Agreement whose url is null.
     */
    @Override
    public Agreement.Builder url(@Nullable String url) {
      this.url = url;
      return this;
    }

    @Override
    public Agreement build() {
      return new AutoValue_Agreement(
          this.url);
    }
  }
}
