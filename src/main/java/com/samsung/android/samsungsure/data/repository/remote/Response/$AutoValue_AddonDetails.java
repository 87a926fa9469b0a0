package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

/**
 * Add-on details as the server sends them; loanAmount and price must be set on a builder.
 */
abstract class $AutoValue_AddonDetails extends AddonDetails {

  private final String AddonType;
  private final String Name;
  private final String PolicyId;
  private final String Description;
  private final String BuyBackDate;
  /**
   * loanAmount and price are primitives, so 0 is stored as is. Only the builder can tell a value
   * never set from 0.
   */
  private final int loanAmount;
  private final int price;
  private final String url;

  public $AutoValue_AddonDetails(
      @Nullable String AddonType,
      @Nullable String Name,
      @Nullable String PolicyId,
      @Nullable String Description,
      @Nullable String BuyBackDate,
      int loanAmount,
      int price,
      @Nullable String url) {
    this.AddonType = AddonType;
    this.Name = Name;
    this.PolicyId = PolicyId;
    this.Description = Description;
    this.BuyBackDate = BuyBackDate;
    this.loanAmount = loanAmount;
    this.price = price;
    this.url = url;
  }

  @Nullable
  @Override
  public String AddonType() {
    return AddonType;
  }

  @Nullable
  @Override
  public String Name() {
    return Name;
  }

  @Nullable
  @Override
  public String PolicyId() {
    return PolicyId;
  }

  @Nullable
  @Override
  public String Description() {
    return Description;
  }

  @Nullable
  @Override
  public String BuyBackDate() {
    return BuyBackDate;
  }

  @Override
  public int loanAmount() {
    return loanAmount;
  }

  @Override
  public int price() {
    return price;
  }

  @Nullable
  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    return "AddonDetails{"
        + "AddonType=" + AddonType + ", "
        + "Name=" + Name + ", "
        + "PolicyId=" + PolicyId + ", "
        + "Description=" + Description + ", "
        + "BuyBackDate=" + BuyBackDate + ", "
        + "loanAmount=" + loanAmount + ", "
        + "price=" + price + ", "
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AddonDetails can be equal, not only this class, since the other side is read through its
    // accessors.
    if (o instanceof AddonDetails) {
      AddonDetails that = (AddonDetails) o;
      return (this.AddonType == null ? that.AddonType() == null : this.AddonType.equals(that.AddonType()))
          && (this.Name == null ? that.Name() == null : this.Name.equals(that.Name()))
          && (this.PolicyId == null ? that.PolicyId() == null : this.PolicyId.equals(that.PolicyId()))
          && (this.Description == null ? that.Description() == null : this.Description.equals(that.Description()))
          && (this.BuyBackDate == null ? that.BuyBackDate() == null : this.BuyBackDate.equals(that.BuyBackDate()))
          && this.loanAmount == that.loanAmount()
          && this.price == that.price()
          && (this.url == null ? that.url() == null : this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field, with null as 0, in the same order
    // equals compares them. Keep the two in step when adding a field.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (AddonType == null) ? 0 : AddonType.hashCode();
    h$ *= 1000003;
    h$ ^= (Name == null) ? 0 : Name.hashCode();
    h$ *= 1000003;
    h$ ^= (PolicyId == null) ? 0 : PolicyId.hashCode();
    h$ *= 1000003;
    h$ ^= (Description == null) ? 0 : Description.hashCode();
    h$ *= 1000003;
    h$ ^= (BuyBackDate == null) ? 0 : BuyBackDate.hashCode();
    h$ *= 1000003;
    // The int fields go in as their raw value.
    h$ ^= loanAmount;
    h$ *= 1000003;
    h$ ^= price;
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : url.hashCode();
    return h$;
  }

  public static final class Builder implements AddonDetails.Builder {

    private String AddonType;
    private String Name;
    private String PolicyId;
    private String Description;
    private String BuyBackDate;
    /**
     * Boxed so that build() can tell a field never set (null) from one set to 0.
     */
    private Integer loanAmount;
    private Integer price;
    private String url;

    @Override
    public AddonDetails.Builder AddonType(@Nullable String AddonType) {
      this.AddonType = AddonType;
      return this;
    }

    @Override
    public AddonDetails.Builder Name(@Nullable String Name) {
      this.Name = Name;
      return this;
    }

    @Override
    public AddonDetails.Builder PolicyId(@Nullable String PolicyId) {
      this.PolicyId = PolicyId;
      return this;
    }

    @Override
    public AddonDetails.Builder Description(@Nullable String Description) {
      this.Description = Description;
      return this;
    }

    @Override
    public AddonDetails.Builder BuyBackDate(@Nullable String BuyBackDate) {
      this.BuyBackDate = BuyBackDate;
      return this;
    }

    @Override
    public AddonDetails.Builder loanAmount(int loanAmount) {
      this.loanAmount = loanAmount;
      return this;
    }

    @Override
    public AddonDetails.Builder price(int price) {
      this.price = price;
      return this;
    }

    @Override
    public AddonDetails.Builder url(@Nullable String url) {
      this.url = url;
      return this;
    }

    @Override
    public AddonDetails build() {
      // Every missing name is gathered before throwing. A builder with neither field set fails
      // with "Missing required properties: loanAmount price".
      String missing = "";
      if (this.loanAmount == null) {
        missing += " loanAmount";
      }
      if (this.price == null) {
        missing += " price";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The String fields are passed on unchecked and stay null if their setter was never called.
      return new AutoValue_AddonDetails(
          this.AddonType,
          this.Name,
          this.PolicyId,
          this.Description,
          this.BuyBackDate,
          this.loanAmount,
          this.price,
          this.url);
    }
  }
}
