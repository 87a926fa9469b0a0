/*
 * Holds a reason and its text as an immutable pair of required strings. It is built through a
 * builder that rejects null in each setter and lists any unset ones in build() before creating an
 * AutoValue_PurchaseCancelReq. The accessors carry no nullability annotations, yet the constructor
 * still refuses null for both fields.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

abstract class $AutoValue_PurchaseCancelReq extends PurchaseCancelReq {
  private final String reason;

  private final String reasonText;

  /**
   * Checks reason first, so when both are null only reason is named.
   */
  public $AutoValue_PurchaseCancelReq(
      String reason,
      String reasonText) {
    if (reason == null) {
      throw new NullPointerException("Null reason");
    }
    this.reason = reason;
    if (reasonText == null) {
      throw new NullPointerException("Null reasonText");
    }
    this.reasonText = reasonText;
  }

  @Override
  public String reason() {
    return reason;
  }

  @Override
  public String reasonText() {
    return reasonText;
  }

  @Override
  public String toString() {
    return "PurchaseCancelReq{"
        + "reason=" + reason + ", "
        + "reasonText=" + reasonText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Both fields must match, and any PurchaseCancelReq implementation qualifies.
    if (o instanceof PurchaseCancelReq) {
      PurchaseCancelReq that = (PurchaseCancelReq) o;
      return (this.reason.equals(that.reason()))
           && (this.reasonText.equals(that.reasonText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= reason.hashCode();
    h$ *= 1000003;
    h$ ^= reasonText.hashCode();
    return h$;
  }

  public static final class Builder implements PurchaseCancelReq.Builder {
    private String reason;
    private String reasonText;
    @Override
    public PurchaseCancelReq.Builder reason(String reason) {
      if (reason == null) {
        throw new NullPointerException("Null reason");
      }
      this.reason = reason;
      return this;
    }
    @Override
    public PurchaseCancelReq.Builder reasonText(String reasonText) {
      if (reasonText == null) {
        throw new NullPointerException("Null reasonText");
      }
      this.reasonText = reasonText;
      return this;
    }
    /**
     * With only reason set, the message is "Missing required properties: reasonText".
     */
    @Override
    public PurchaseCancelReq build() {
      String missing = "";
      if (this.reason == null) {
        missing += " reason";
      }
      if (this.reasonText == null) {
        missing += " reasonText";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PurchaseCancelReq(
          this.reason,
          this.reasonText);
    }
  }

}
