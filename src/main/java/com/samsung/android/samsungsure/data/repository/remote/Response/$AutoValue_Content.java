package com.samsung.android.samsungsure.data.repository.remote.Response;

/**
 * One document of a loan agreement.
 */
abstract class $AutoValue_Content extends Content {

  private final String name;
  private final String data;
  private final String contentType;
  private final String url;

  /**
   * None of the four strings is checked for null, and build() requires none of them, so any may be
   * null.
   */
  public $AutoValue_Content(
      String name,
      String data,
      String contentType,
      String url) {
    this.name = name;
    this.data = data;
    this.contentType = contentType;
    this.url = url;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String data() {
    return data;
  }

  @Override
  public String contentType() {
    return contentType;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    // data is written out in full, so a large document gives a long string.
    return "Content{"
        + "name=" + name + ", "
        + "data=" + data + ", "
        + "contentType=" + contentType + ", "
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Content) {
      Content that = (Content) o;
      // Equal only when all four fields match, so two contents differing only in url are
      // different.
      return (this.name == null ? that.name() == null : this.name.equals(that.name()))
          && (this.data == null ? that.data() == null : this.data.equals(that.data()))
          && (this.contentType == null ? that.contentType() == null : this.contentType.equals(that.contentType()))
          && (this.url == null ? that.url() == null : this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (data == null) ? 0 : data.hashCode();
    h$ *= 1000003;
    h$ ^= (contentType == null) ? 0 : contentType.hashCode();
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : url.hashCode();
    return h$;
  }

  public static final class Builder implements Content.Builder {

    private String name;
    private String data;
    private String contentType;
    private String url;

    @Override
    public Content.Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public Content.Builder data(String data) {
      this.data = data;
      return this;
    }

    @Override
    public Content.Builder contentType(String contentType) {
      this.contentType = contentType;
      return this;
    }

    @Override
    public Content.Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public Content build() {
      return new AutoValue_Content(
          this.name,
          this.data,
          this.contentType,
          this.url);
    }
  }
}
