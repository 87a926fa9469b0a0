/*
 * Holds a promotion image's nullable imgType and imgPath as an immutable value that compares,
 * hashes and prints by both properties. The nested Builder sets either property in any order;
 * build has no required properties, so it never throws.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

@SuppressWarnings("ALL")
abstract class $AutoValue_PromotionImageInfo extends PromotionImageInfo {

  private final String imgType;

  private final String imgPath;


  public $AutoValue_PromotionImageInfo(
      @Nullable String imgType,
      @Nullable String imgPath) {
    this.imgType = imgType;
    this.imgPath = imgPath;
  }

  @Nullable
  @Override
  public String imgPath() {
    return imgPath;
  }

  @Nullable
  @Override
  public String imgType() {
    return imgType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromotionImageInfo) {
      PromotionImageInfo that = (PromotionImageInfo) o;
      // Accepts any PromotionImageInfo and compares both Strings null-safely through the other
      // side's accessors.
      return ((this.imgType == null) ? (that.imgType() == null) : this.imgType.equals(that.imgType()))
           && ((this.imgPath == null) ? (that.imgPath() == null) : this.imgPath.equals(that.imgPath()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR fold as equality's two properties, with null
    // contributing 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (imgType == null) ? 0 : this.imgType.hashCode();
    h$ *= 1000003;
    h$ ^= (imgPath == null) ? 0 : this.imgPath.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "PromotionImageInfo{"
         + "imgType=" + imgType + ", "
         + "imgPath=" + imgPath
        + "}";
  }

  public static final class Builder implements PromotionImageInfo.Builder {
    private String imgPath;
    private String imgType;
    @Override
    public PromotionImageInfo.Builder imgPath(@Nullable String imgPath) {
      this.imgPath = imgPath;
      return this;
    }
    @Override
    public PromotionImageInfo.Builder imgType(@Nullable String imgType) {
      this.imgType = imgType;
      return this;
    }
    /**
     * Unset properties pass through as null.
     */
    @Override
    public PromotionImageInfo build() {
      return new AutoValue_PromotionImageInfo(
          this.imgType,
          this.imgPath);
    }
  }

}
