/*
 * Holds a log response as an immutable value with a required url and errCode and an optional
 * status and errMessage. The constructor rejects a null url. equals and hashCode use all four
 * fields, handling the two optional strings null-safely, and toString prints them. The nested
 * Builder checks at build time that url and errCode were both set.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract class $AutoValue_LogResponse extends LogResponse {

  private final String status;

  private final String url;

  private final int errCode;

  private final String errMessage;

  public $AutoValue_LogResponse(
      @Nullable String status,
      String url,
      int errCode,
      @Nullable String errMessage) {
    this.status = status;
    // url is dereferenced without a guard in equals and hashCode, so rejecting null here keeps
    // both from throwing.
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.errCode = errCode;
    this.errMessage = errMessage;
  }

  @Nullable
  @Override
  public String status() {
    return status;
  }

  @NonNull
  @Override
  public String url() {
    return url;
  }

  @NonNull
  @Override
  public int errCode() {
    return errCode;
  }

  @Nullable
  @Override
  public String errMessage() {
    return errMessage;
  }

  @Override
  public String toString() {
    return "LogResponse{"
        + "status=" + status + ", "
        + "url=" + url + ", "
        + "errCode=" + errCode + ", "
        + "errMessage=" + errMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogResponse) {
      LogResponse that = (LogResponse) o;
      // status and errMessage count as equal when both are null. url and errCode are compared
      // directly because they always have a value.
      return (this.status == null ? that.status() == null : this.status.equals(that.status()))
          && this.url.equals(that.url())
          && this.errCode == that.errCode()
          && (this.errMessage == null ? that.errMessage() == null : this.errMessage.equals(that.errMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : status.hashCode();
    h$ *= 1000003;
    h$ ^= url.hashCode();
    h$ *= 1000003;
    h$ ^= errCode;
    h$ *= 1000003;
    h$ ^= (errMessage == null) ? 0 : errMessage.hashCode();
    return h$;
  }

  public static final class Builder implements LogResponse.Builder {
    private String status;
    private String url;
    /**
     * Boxed so that build can detect a missing errCode. A plain int would silently default to 0
     * and pass the check.
     */
    private Integer errCode;
    private String errMessage;
    @Override
    public LogResponse.Builder status(@Nullable String status) {
      this.status = status;
      return this;
    }
    @Override
    public LogResponse.Builder url(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    @Override
    public LogResponse.Builder errCode(int errCode) {
      this.errCode = errCode;
      return this;
    }
    @Override
    public LogResponse.Builder errMessage(@Nullable String errMessage) {
      this.errMessage = errMessage;
      return this;
    }
    @Override
    public LogResponse build() {
      String missing = "";
      // With neither url nor errCode set, the message reads "Missing required properties: url
      // errCode". status and errMessage are never checked.
      if (this.url == null) {
        missing += " url";
      }
      if (this.errCode == null) {
        missing += " errCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LogResponse(
          this.status,
          this.url,
          this.errCode,
          this.errMessage);
    }
  }

}
