package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.Nullable;
import com.samsung.android.samsungsure.data.repository.remote.Response.PromotionResponse;
import java.util.List;

/**
 * The promotions shown for a loan.
 */
abstract class $AutoValue_PromotionModel extends PromotionModel {

  private final List<PromotionResponse> promotionDetails;

  public $AutoValue_PromotionModel(
      @Nullable List<PromotionResponse> promotionDetails) {
    // The list is kept by reference, not copied, and may be null.
    this.promotionDetails = promotionDetails;
  }

  @Nullable
  @Override
  public List<PromotionResponse> promotionDetails() {
    return promotionDetails;
  }

  @Override
  public String toString() {
    return "PromotionModel{"
        + "promotionDetails=" + promotionDetails
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromotionModel) {
      PromotionModel that = (PromotionModel) o;
      // A null list matches only null, so a model with no list and one with an empty list are not
      // equal.
      return (this.promotionDetails == null ? that.promotionDetails() == null : this.promotionDetails.equals(that.promotionDetails()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (promotionDetails == null) ? 0 : promotionDetails.hashCode();
    return h$;
  }

  public static final class Builder implements PromotionModel.Builder {

    private List<PromotionResponse> promotionDetails;

    @Override
    public PromotionModel.Builder promotionDetails(@Nullable List<PromotionResponse> promotionDetails) {
      this.promotionDetails = promotionDetails;
      return this;
    }

    @Override
    public PromotionModel build() {
      return new AutoValue_PromotionModel(
          this.promotionDetails);
    }
  }
}
