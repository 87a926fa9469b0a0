/*
 * Immutable value holding a capture-data request's content, data type and an optional start and
 * end date, with value-based equality, hashing and a readable toString. Content and dataType are
 * required and checked for null at construction, while the two dates may be null. The nested
 * Builder collects the fields through chained setters, and its build method hands them to the
 * subclass AutoValue_CaptureDataReq, whose constructor runs this class's constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

abstract class $AutoValue_CaptureDataReq extends CaptureDataReq {

  private final String content;

  private final String dataType;

  private final String startDate;

  private final String endDate;

  public $AutoValue_CaptureDataReq(
      String content,
      String dataType,
      String startDate,
      String endDate) {
    // Required fields fail fast with a NullPointerException naming the field; startDate and
    // endDate are stored as given, null included.
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    if (dataType == null) {
      throw new NullPointerException("Null dataType");
    }
    this.dataType = dataType;
    this.startDate = startDate;
    this.endDate = endDate;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CaptureDataReq) {
      CaptureDataReq that = (CaptureDataReq) o;
      // Reads the other side through its accessors rather than its fields, so any CaptureDataReq
      // implementation with equal values counts as equal; a null date matches only a null date.
      return (this.content.equals(that.content()))
           && (this.dataType.equals(that.dataType()))
           && ((this.startDate == null) ? (that.startDate() == null) : this.startDate.equals(that.startDate()))
           && ((this.endDate == null) ? (that.endDate() == null) : this.endDate.equals(that.endDate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in declaration order by multiplying the running value by 1000003 and then
    // XORing the field's hash, using 0 for a null date, so objects equal under equals get the same
    // hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.content.hashCode();
    h$ *= 1000003;
    h$ ^= this.dataType.hashCode();
    h$ *= 1000003;
    h$ ^= (startDate == null) ? 0 : this.startDate.hashCode();
    h$ *= 1000003;
    h$ ^= (endDate == null) ? 0 : this.endDate.hashCode();
    return h$;
  }

  @Override
  public String content() {
    return content;
  }

  @Override
  public String dataType() {
    return dataType;
  }

  @Override
  public String endDate() {
    return endDate;
  }

  @Override
  public String startDate() {
    return startDate;
  }

  @Override
  public String toString() {
    return "CaptureDataReq{"
         + "content=" + content + ", "
         + "dataType=" + dataType + ", "
         + "startDate=" + startDate + ", "
         + "endDate=" + endDate
        + "}";
  }

  public static final class Builder implements CaptureDataReq.Builder {
    private String content;
    private String dataType;
    private String startDate;
    private String endDate;
    @Override
    public CaptureDataReq.Builder content(String content) {
      if (content == null) {
        throw new NullPointerException("Null content");
      }
      this.content = content;
      return this;
    }
    @Override
    public CaptureDataReq.Builder dataType(String dataType) {
      if (dataType == null) {
        throw new NullPointerException("Null dataType");
      }
      this.dataType = dataType;
      return this;
    }
    @Override
    public CaptureDataReq.Builder startDate(String startDate) {
      this.startDate = startDate;
      return this;
    }
    @Override
    public CaptureDataReq.Builder endDate(String endDate) {
      this.endDate = endDate;
      return this;
    }
    @Override
    public CaptureDataReq build() {
      // Collects every unset required field before failing, so one exception lists them all; with
      // neither set, the message reads "Missing required properties: content dataType". The dates
      // never need to be set.
      String missing = "";
      if (this.content == null) {
        missing += " content";
      }
      if (this.dataType == null) {
        missing += " dataType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CaptureDataReq(
          this.content,
          this.dataType,
          this.startDate,
          this.endDate);
    }
  }

}
