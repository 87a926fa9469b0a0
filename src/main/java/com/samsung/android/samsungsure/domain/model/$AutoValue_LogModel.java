package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.Nullable;

/**
 * Where a log file is uploaded; url is required, as in LogResponse.
 */
abstract class $AutoValue_LogModel extends LogModel {

  private final String status;
  private final String url;
  private final int errCode;
  private final String errMessage;

  public $AutoValue_LogModel(
      @Nullable String status,
      String url,
      int errCode,
      String errMessage) {
    this.status = status;
    // url is checked here as well as in the builder, so calling the constructor directly cannot
    // skip the rule.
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

  @Override
  public String url() {
    return url;
  }

  @Override
  public int errCode() {
    return errCode;
  }

  @Override
  public String errMessage() {
    return errMessage;
  }

  @Override
  public String toString() {
    return "LogModel{"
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
    if (o instanceof LogModel) {
      LogModel that = (LogModel) o;
      // url needs no null test here because the constructor rejects null.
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

  public static final class Builder implements LogModel.Builder {

    private String status;
    private String url;
    /**
     * Boxed so build() can tell an errCode never set from one set to 0. The setter takes any int.
     */
    private Integer errCode;
    private String errMessage;

    @Override
    public LogModel.Builder status(@Nullable String status) {
      this.status = status;
      return this;
    }

    @Override
    public LogModel.Builder url(String url) {
      // A null url throws at once, so a missing url in build() can only mean url() was never
      // called.
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }

    @Override
    public LogModel.Builder errCode(int errCode) {
      this.errCode = errCode;
      return this;
    }

    @Override
    public LogModel.Builder errMessage(String errMessage) {
      this.errMessage = errMessage;
      return this;
    }

    @Override
    public LogModel build() {
      // All missing names are listed together, e.g. "Missing required properties: url errCode"
      // when neither was set.
      String missing = "";
      if (this.url == null) {
        missing += " url";
      }
      if (this.errCode == null) {
        missing += " errCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // status and errMessage may still be null here.
      return new AutoValue_LogModel(
          this.status,
          this.url,
          this.errCode,
          this.errMessage);
    }
  }
}
