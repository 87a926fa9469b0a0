/*
 * Describes a notification as an int id plus a non-null title and body, stored immutably. The
 * nested Builder extends DueNotification.Builder as a class rather than implementing an interface.
 * Its string setters reject null immediately, and build() requires all three values to have been
 * set before constructing AutoValue_DueNotification. Equality and hashing cover the id, title and
 * body.
 */
package com.samsung.android.samsungsure.domain.model;

// AutoValue generated classes can not be final
abstract class $AutoValue_DueNotification extends DueNotification {

  private final int notificationId;

  private final String notificationTitle;

  private final String notificationBody;

  /**
   * The id may be any int, including 0 or a negative number; only the two strings are checked,
   * title first.
   */
  public $AutoValue_DueNotification(
      int notificationId,
      String notificationTitle,
      String notificationBody) {
    this.notificationId = notificationId;
    if (notificationTitle == null) {
      throw new NullPointerException("Null notificationTitle");
    }
    this.notificationTitle = notificationTitle;
    if (notificationBody == null) {
      throw new NullPointerException("Null notificationBody");
    }
    this.notificationBody = notificationBody;
  }

  @Override
  public int notificationId() {
    return notificationId;
  }

  @Override
  public String notificationTitle() {
    return notificationTitle;
  }

  @Override
  public String notificationBody() {
    return notificationBody;
  }

  @Override
  public String toString() {
    return "DueNotification{"
        + "notificationId=" + notificationId + ", "
        + "notificationTitle=" + notificationTitle + ", "
        + "notificationBody=" + notificationBody
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DueNotification) {
      DueNotification that = (DueNotification) o;
      // The int comparison runs first, so differing ids stop the check before any string
      // comparison.
      return (this.notificationId == that.notificationId())
           && (this.notificationTitle.equals(that.notificationTitle()))
           && (this.notificationBody.equals(that.notificationBody()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The id's own value is XORed in, so with id 0 this step leaves the running value at 1000003.
    h$ ^= notificationId;
    h$ *= 1000003;
    h$ ^= notificationTitle.hashCode();
    h$ *= 1000003;
    h$ ^= notificationBody.hashCode();
    return h$;
  }

  public static final class Builder extends DueNotification.Builder {

    /**
     * Boxed so that an id of 0 set on purpose can be told apart from no id at all.
     */
    private Integer notificationId;

    private String notificationTitle;

    private String notificationBody;

    @Override
    public DueNotification.Builder notificationId(int notificationId) {
      this.notificationId = notificationId;
      return this;
    }

    @Override
    public DueNotification.Builder notificationTitle(String notificationTitle) {
      if (notificationTitle == null) {
        throw new NullPointerException("Null notificationTitle");
      }
      this.notificationTitle = notificationTitle;
      return this;
    }

    @Override
    public DueNotification.Builder notificationBody(String notificationBody) {
      if (notificationBody == null) {
        throw new NullPointerException("Null notificationBody");
      }
      this.notificationBody = notificationBody;
      return this;
    }

    @Override
    public DueNotification build() {
      // Names are appended in field order, so a fresh builder fails with "Missing required
      // properties: notificationId notificationTitle notificationBody".
      String missing = "";
      if (this.notificationId == null) {
        missing += " notificationId";
      }
      if (this.notificationTitle == null) {
        missing += " notificationTitle";
      }
      if (this.notificationBody == null) {
        missing += " notificationBody";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_DueNotification(
          this.notificationId,
          this.notificationTitle,
          this.notificationBody);
    }
  }

}
