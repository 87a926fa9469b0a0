/*
 * Holds one promotion record as an immutable value: a numeric Id, name, optional text list, image
 * list, start and end date strings, ctype and optional extra. The constructor and the nested
 * Builder both reject null for name, image, startDate, endDate and ctype, while text and extra may
 * stay null. build() hands every collected value to AutoValue_PromotionResponse, which calls this
 * constructor. equals, hashCode and toString use all eight values, so two instances with the same
 * contents compare equal and hash alike.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_PromotionResponse extends PromotionResponse {

  /**
   * Stored as a primitive, so every instance has an Id; only the Builder can tell whether it was
   * never set.
   */
  private final long Id;

  private final String name;

  private final List<PromotionTextInfo> text;

  private final List<PromotionImageInfo> image;

  private final String startDate;

  private final String endDate;

  private final String ctype;

  private final PromotionExtraInfo extra;

  /**
   * Checks run in parameter order, so when several values are null only the first one in that
   * order is reported. The lists are kept as passed rather than copied, so later changes the
   * caller makes to them show up here.
   */
  public $AutoValue_PromotionResponse(
      long Id,
      String name,
      @Nullable List<PromotionTextInfo> text,
      List<PromotionImageInfo> image,
      String startDate,
      String endDate,
      String ctype,
      @Nullable PromotionExtraInfo extra) {
    this.Id = Id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.text = text;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    if (startDate == null) {
      throw new NullPointerException("Null startDate");
    }
    this.startDate = startDate;
    if (endDate == null) {
      throw new NullPointerException("Null endDate");
    }
    this.endDate = endDate;
    if (ctype == null) {
      throw new NullPointerException("Null ctype");
    }
    this.ctype = ctype;
    this.extra = extra;
  }

  @Override
  public long Id() {
    return Id;
  }

  @NonNull
  @Override
  public String name() {
    return name;
  }

  @Nullable
  @Override
  public List<PromotionTextInfo> text() {
    return text;
  }

  @NonNull
  @Override
  public List<PromotionImageInfo> image() {
    return image;
  }

  @NonNull
  @Override
  public String startDate() {
    return startDate;
  }

  @NonNull
  @Override
  public String endDate() {
    return endDate;
  }

  @NonNull
  @Override
  public String ctype() {
    return ctype;
  }

  @Nullable
  @Override
  public PromotionExtraInfo extra() {
    return extra;
  }

  @Override
  public String toString() {
    return "PromotionResponse{"
        + "Id=" + Id + ", "
        + "name=" + name + ", "
        + "text=" + text + ", "
        + "image=" + image + ", "
        + "startDate=" + startDate + ", "
        + "endDate=" + endDate + ", "
        + "ctype=" + ctype + ", "
        + "extra=" + extra
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromotionResponse) {
      PromotionResponse that = (PromotionResponse) o;
      // Reads the other object through its accessors, so any PromotionResponse with equal values
      // matches, not only this class. text and extra are compared null-safely because they are the
      // only values that may be null.
      return (this.Id == that.Id())
           && (this.name.equals(that.name()))
           && ((this.text == null) ? (that.text() == null) : this.text.equals(that.text()))
           && (this.image.equals(that.image()))
           && (this.startDate.equals(that.startDate()))
           && (this.endDate.equals(that.endDate()))
           && (this.ctype.equals(that.ctype()))
           && ((this.extra == null) ? (that.extra() == null) : this.extra.equals(that.extra()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit Id into 32 bits by XORing its high and low halves; for Id = 4294967297
    // (2^32 + 1) the low halves XOR to 0, so the cast yields 0.
    h$ ^= (int) ((Id >>> 32) ^ Id);
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    // A null text contributes 0, which agrees with equals, where two null texts are equal.
    h$ ^= (text == null) ? 0 : text.hashCode();
    h$ *= 1000003;
    h$ ^= image.hashCode();
    h$ *= 1000003;
    h$ ^= startDate.hashCode();
    h$ *= 1000003;
    h$ ^= endDate.hashCode();
    h$ *= 1000003;
    h$ ^= ctype.hashCode();
    h$ *= 1000003;
    h$ ^= (extra == null) ? 0 : extra.hashCode();
    return h$;
  }

  public static final class Builder implements PromotionResponse.Builder {
    /**
     * Boxed Long so that an unset Id stays null and build() can report it; a primitive would
     * default to 0 and hide the omission.
     */
    private Long Id;
    private String name;
    private List<PromotionTextInfo> text;
    private List<PromotionImageInfo> image;
    private String startDate;
    private String endDate;
    private String ctype;
    private PromotionExtraInfo extra;
    public Builder() {
    }
    @Override
    public PromotionResponse.Builder Id(long Id) {
      this.Id = Id;
      return this;
    }
    @Override
    public PromotionResponse.Builder name(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public PromotionResponse.Builder text(@Nullable List<PromotionTextInfo> text) {
      this.text = text;
      return this;
    }
    @Override
    public PromotionResponse.Builder image(List<PromotionImageInfo> image) {
      if (image == null) {
        throw new NullPointerException("Null image");
      }
      this.image = image;
      return this;
    }
    @Override
    public PromotionResponse.Builder startDate(String startDate) {
      if (startDate == null) {
        throw new NullPointerException("Null startDate");
      }
      this.startDate = startDate;
      return this;
    }
    @Override
    public PromotionResponse.Builder endDate(String endDate) {
      if (endDate == null) {
        throw new NullPointerException("Null endDate");
      }
      this.endDate = endDate;
      return this;
    }
    @Override
    public PromotionResponse.Builder ctype(String ctype) {
      if (ctype == null) {
        throw new NullPointerException("Null ctype");
      }
      this.ctype = ctype;
      return this;
    }
    @Override
    public PromotionResponse.Builder extra(@Nullable PromotionExtraInfo extra) {
      this.extra = extra;
      return this;
    }
    @Override
    public PromotionResponse build() {
      // Gathers every unset required property before failing, so one exception names them all.
      // With nothing set the message is 'Missing required properties: Id name image startDate
      // endDate ctype'. text and extra are not checked because they may be null.
      String missing = "";
      if (this.Id == null) {
        missing += " Id";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.image == null) {
        missing += " image";
      }
      if (this.startDate == null) {
        missing += " startDate";
      }
      if (this.endDate == null) {
        missing += " endDate";
      }
      if (this.ctype == null) {
        missing += " ctype";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Id unboxes here, and cannot be null because of the check above.
      return new AutoValue_PromotionResponse(
          this.Id,
          this.name,
          this.text,
          this.image,
          this.startDate,
          this.endDate,
          this.ctype,
          this.extra);
    }
  }

}
