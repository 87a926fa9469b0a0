/*
 * Holds the extra details of a promotion as an immutable value made of twenty nullable String
 * properties and two int properties, nachFlag and nachLimit. Callers fill the nested Builder
 * through chained setters and call build, which checks that both ints were given and then
 * constructs the concrete AutoValue_PromotionExtraInfo subclass through this class's constructor.
 * Instances compare, hash and print by value across all twenty-two properties. The same property
 * order (clickable first, nachLimit last) is used in the constructor, equals, hashCode, toString
 * and build.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

/**
 * Abstract, so it is never instantiated directly; Builder.build creates the concrete
 * AutoValue_PromotionExtraInfo subclass, which passes its values up to this class's constructor.
 */
@SuppressWarnings("ALL")
abstract class $AutoValue_PromotionExtraInfo extends PromotionExtraInfo {

  /**
   * Every property is final and assigned once in the constructor, so an instance never changes
   * after it is built; each String property may hold null.
   */
  private final String DeepLinkUrl;

  private final String campaignID;

  private final String clickable;

  private final String eMI;

  private final String gSTonPFAmount;

  /**
   * nachFlag and nachLimit are primitive ints, so unlike the String properties they can never be
   * null; the Builder refuses to build until both have been set.
   */
  private final int nachFlag;

  private final int nachLimit;

  private final String offerExpiryDate;

  private final String offerStartDate;

  private final String offeredinterest;

  private final String offeredloanamount;

  private final String oldAccountID;

  private final String oldOpportunityID;

  private final String oldOpportunityName;

  private final String pFAmount;

  private final String password;

  private final String processingFees;

  private final String productId;

  private final String status;

  private final String tenure;

  private final String username;

  private final String xid;

  /**
   * Stores each argument as given, with no null or format checks. The parameter order differs from
   * the field declaration order and must match the argument order in Builder.build. Because twenty
   * adjacent parameters are all String, swapping two of them still compiles but silently stores
   * values under the wrong properties.
   */
  public $AutoValue_PromotionExtraInfo(
      @Nullable String clickable,
      @Nullable String productId,
      @Nullable String DeepLinkUrl,
      @Nullable String campaignID,
      @Nullable String status,
      @Nullable String oldAccountID,
      @Nullable String oldOpportunityID,
      @Nullable String oldOpportunityName,
      @Nullable String offerStartDate,
      @Nullable String offeredloanamount,
      @Nullable String offeredinterest,
      @Nullable String tenure,
      @Nullable String processingFees,
      @Nullable String pFAmount,
      @Nullable String gSTonPFAmount,
      @Nullable String eMI,
      @Nullable String offerExpiryDate,
      @Nullable String username,
      @Nullable String password,
      @Nullable String xid,
      int nachFlag,
      int nachLimit) {
    this.clickable = clickable;
    this.productId = productId;
    this.DeepLinkUrl = DeepLinkUrl;
    this.campaignID = campaignID;
    this.status = status;
    this.oldAccountID = oldAccountID;
    this.oldOpportunityID = oldOpportunityID;
    this.oldOpportunityName = oldOpportunityName;
    this.offerStartDate = offerStartDate;
    this.offeredloanamount = offeredloanamount;
    this.offeredinterest = offeredinterest;
    this.tenure = tenure;
    this.processingFees = processingFees;
    this.pFAmount = pFAmount;
    this.gSTonPFAmount = gSTonPFAmount;
    this.eMI = eMI;
    this.offerExpiryDate = offerExpiryDate;
    this.username = username;
    this.password = password;
    this.xid = xid;
    this.nachFlag = nachFlag;
    this.nachLimit = nachLimit;
  }

  /**
   * Each String accessor returns the stored reference unchanged, which is null when the Builder
   * never set that property.
   */
  @Nullable
  @Override
  public String DeepLinkUrl() {
    return DeepLinkUrl;
  }

  @Nullable
  @Override
  public String campaignID() {
    return campaignID;
  }

  @Nullable
  @Override
  public String clickable() {
    return clickable;
  }

  @Nullable
  @Override
  public String eMI() {
    return eMI;
  }

  @Nullable
  @Override
  public String gSTonPFAmount() {
    return gSTonPFAmount;
  }

  /**
   * Returns the primitive value directly; nothing here limits its range.
   */
  @Override
  public int nachFlag() {
    return nachFlag;
  }

  @Override
  public int nachLimit() {
    return nachLimit;
  }

  @Nullable
  @Override
  public String offerExpiryDate() {
    return offerExpiryDate;
  }

  @Nullable
  @Override
  public String offerStartDate() {
    return offerStartDate;
  }

  @Nullable
  @Override
  public String offeredinterest() {
    return offeredinterest;
  }

  @Nullable
  @Override
  public String offeredloanamount() {
    return offeredloanamount;
  }

  @Nullable
  @Override
  public String oldAccountID() {
    return oldAccountID;
  }

  @Nullable
  @Override
  public String oldOpportunityID() {
    return oldOpportunityID;
  }

  @Nullable
  @Override
  public String oldOpportunityName() {
    return oldOpportunityName;
  }

  @Nullable
  @Override
  public String pFAmount() {
    return pFAmount;
  }

  @Nullable
  @Override
  public String password() {
    return password;
  }

  @Nullable
  @Override
  public String processingFees() {
    return processingFees;
  }

  @Nullable
  @Override
  public String productId() {
    return productId;
  }

  @Nullable
  @Override
  public String status() {
    return status;
  }

  @Nullable
  @Override
  public String tenure() {
    return tenure;
  }

  /**
   * Value equality over all twenty-two properties, kept consistent with hashCode, which hashes
   * exactly the same properties.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut: an object always equals itself, so the field-by-field comparison is
    // skipped.
    if (o == this) {
      return true;
    }
    // Accepts any PromotionExtraInfo and reads the other side through its accessors, so an object
    // of a different implementation with the same values is also equal. A null argument fails
    // instanceof and falls through to false.
    if (o instanceof PromotionExtraInfo) {
      PromotionExtraInfo that = (PromotionExtraInfo) o;
      // Each String pair is compared null-safely: two nulls match, and a null against a non-null
      // does not. The ints are compared with ==. The && chain stops at the first property that
      // differs.
      return ((this.clickable == null) ? (that.clickable() == null) : this.clickable.equals(that.clickable()))
           && ((this.productId == null) ? (that.productId() == null) : this.productId.equals(that.productId()))
           && ((this.DeepLinkUrl == null) ? (that.DeepLinkUrl() == null) : this.DeepLinkUrl.equals(that.DeepLinkUrl()))
           && ((this.campaignID == null) ? (that.campaignID() == null) : this.campaignID.equals(that.campaignID()))
           && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
           && ((this.oldAccountID == null) ? (that.oldAccountID() == null) : this.oldAccountID.equals(that.oldAccountID()))
           && ((this.oldOpportunityID == null) ? (that.oldOpportunityID() == null) : this.oldOpportunityID.equals(that.oldOpportunityID()))
           && ((this.oldOpportunityName == null) ? (that.oldOpportunityName() == null) : this.oldOpportunityName.equals(that.oldOpportunityName()))
           && ((this.offerStartDate == null) ? (that.offerStartDate() == null) : this.offerStartDate.equals(that.offerStartDate()))
           && ((this.offeredloanamount == null) ? (that.offeredloanamount() == null) : this.offeredloanamount.equals(that.offeredloanamount()))
           && ((this.offeredinterest == null) ? (that.offeredinterest() == null) : this.offeredinterest.equals(that.offeredinterest()))
           && ((this.tenure == null) ? (that.tenure() == null) : this.tenure.equals(that.tenure()))
           && ((this.processingFees == null) ? (that.processingFees() == null) : this.processingFees.equals(that.processingFees()))
           && ((this.pFAmount == null) ? (that.pFAmount() == null) : this.pFAmount.equals(that.pFAmount()))
           && ((this.gSTonPFAmount == null) ? (that.gSTonPFAmount() == null) : this.gSTonPFAmount.equals(that.gSTonPFAmount()))
           && ((this.eMI == null) ? (that.eMI() == null) : this.eMI.equals(that.eMI()))
           && ((this.offerExpiryDate == null) ? (that.offerExpiryDate() == null) : this.offerExpiryDate.equals(that.offerExpiryDate()))
           && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
           && ((this.password == null) ? (that.password() == null) : this.password.equals(that.password()))
           && ((this.xid == null) ? (that.xid() == null) : this.xid.equals(that.xid()))
           && this.nachFlag == that.nachFlag()
           && this.nachLimit == that.nachLimit();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each property in by multiplying the running value by 1000003 and then XORing in that
    // property's hash. Tracing the start: h$ begins at 1 and becomes 1000003 after the first
    // multiply; a null clickable then XORs in 0, leaving 1000003. Overflow wraps silently, which
    // is harmless for a hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (clickable == null) ? 0 : this.clickable.hashCode();
    h$ *= 1000003;
    h$ ^= (productId == null) ? 0 : this.productId.hashCode();
    h$ *= 1000003;
    h$ ^= (DeepLinkUrl == null) ? 0 : this.DeepLinkUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (campaignID == null) ? 0 : this.campaignID.hashCode();
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : this.status.hashCode();
    h$ *= 1000003;
    h$ ^= (oldAccountID == null) ? 0 : this.oldAccountID.hashCode();
    h$ *= 1000003;
    h$ ^= (oldOpportunityID == null) ? 0 : this.oldOpportunityID.hashCode();
    h$ *= 1000003;
    h$ ^= (oldOpportunityName == null) ? 0 : this.oldOpportunityName.hashCode();
    h$ *= 1000003;
    h$ ^= (offerStartDate == null) ? 0 : this.offerStartDate.hashCode();
    h$ *= 1000003;
    h$ ^= (offeredloanamount == null) ? 0 : this.offeredloanamount.hashCode();
    h$ *= 1000003;
    h$ ^= (offeredinterest == null) ? 0 : this.offeredinterest.hashCode();
    h$ *= 1000003;
    h$ ^= (tenure == null) ? 0 : this.tenure.hashCode();
    h$ *= 1000003;
    h$ ^= (processingFees == null) ? 0 : this.processingFees.hashCode();
    h$ *= 1000003;
    h$ ^= (pFAmount == null) ? 0 : this.pFAmount.hashCode();
    h$ *= 1000003;
    h$ ^= (gSTonPFAmount == null) ? 0 : this.gSTonPFAmount.hashCode();
    h$ *= 1000003;
    h$ ^= (eMI == null) ? 0 : this.eMI.hashCode();
    h$ *= 1000003;
    h$ ^= (offerExpiryDate == null) ? 0 : this.offerExpiryDate.hashCode();
    h$ *= 1000003;
    h$ ^= (username == null) ? 0 : this.username.hashCode();
    h$ *= 1000003;
    h$ ^= (password == null) ? 0 : this.password.hashCode();
    h$ *= 1000003;
    h$ ^= (xid == null) ? 0 : this.xid.hashCode();
    h$ *= 1000003;
    // The ints are XORed in as they are. For example, nachFlag = 1 flips only the lowest bit of
    // the running value.
    h$ ^= nachFlag;
    h$ *= 1000003;
    h$ ^= nachLimit;
    return h$;
  }

  /**
   * Prints every property in constructor order, with null values shown as the text "null". For
   * example, an object with all Strings unset and both ints 0 starts
   * "PromotionExtraInfo{clickable=null, productId=null," and ends "nachFlag=0, nachLimit=0}".
   */
  @Override
  public String toString() {
    return "PromotionExtraInfo{"
         + "clickable=" + clickable + ", "
         + "productId=" + productId + ", "
         + "DeepLinkUrl=" + DeepLinkUrl + ", "
         + "campaignID=" + campaignID + ", "
         + "status=" + status + ", "
         + "oldAccountID=" + oldAccountID + ", "
         + "oldOpportunityID=" + oldOpportunityID + ", "
         + "oldOpportunityName=" + oldOpportunityName + ", "
         + "offerStartDate=" + offerStartDate + ", "
         + "offeredloanamount=" + offeredloanamount + ", "
         + "offeredinterest=" + offeredinterest + ", "
         + "tenure=" + tenure + ", "
         + "processingFees=" + processingFees + ", "
         + "pFAmount=" + pFAmount + ", "
         + "gSTonPFAmount=" + gSTonPFAmount + ", "
         + "eMI=" + eMI + ", "
         + "offerExpiryDate=" + offerExpiryDate + ", "
         + "username=" + username + ", "
         + "password=" + password + ", "
         + "xid=" + xid + ", "
         + "nachFlag=" + nachFlag + ", "
         + "nachLimit=" + nachLimit
        + "}";
  }

  @Nullable
  @Override
  public String username() {
    return username;
  }

  @Nullable
  @Override
  public String xid() {
    return xid;
  }

  /**
   * Mutable collector for a PromotionExtraInfo. Every String property starts as null and is
   * optional, while nachFlag and nachLimit must be set before build succeeds. Each setter
   * overwrites any earlier value and returns this so that calls can be chained.
   */
  public static final class Builder implements PromotionExtraInfo.Builder {
    private String DeepLinkUrl;
    private String campaignID;
    private String clickable;
    private String eMI;
    private String gSTonPFAmount;
    /**
     * Boxed Integer rather than int, so null can mean "never set"; build relies on that null to
     * report the property as missing.
     */
    private Integer nachFlag;
    private Integer nachLimit;
    private String offerExpiryDate;
    private String offerStartDate;
    private String offeredinterest;
    private String offeredloanamount;
    private String oldAccountID;
    private String oldOpportunityID;
    private String oldOpportunityName;
    private String pFAmount;
    private String password;
    private String processingFees;
    private String productId;
    private String status;
    private String tenure;
    private String username;
    private String xid;
    @Override
    public PromotionExtraInfo.Builder DeepLinkUrl(@Nullable String DeepLinkUrl) {
      this.DeepLinkUrl = DeepLinkUrl;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder campaignID(@Nullable String campaignID) {
      this.campaignID = campaignID;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder clickable(@Nullable String clickable) {
      this.clickable = clickable;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder eMI(@Nullable String eMI) {
      this.eMI = eMI;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder gSTonPFAmount(@Nullable String gSTonPFAmount) {
      this.gSTonPFAmount = gSTonPFAmount;
      return this;
    }
    /**
     * The int is autoboxed into the Integer field; any value, including 0, counts as set.
     */
    @Override
    public PromotionExtraInfo.Builder nachFlag(int nachFlag) {
      this.nachFlag = nachFlag;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder nachLimit(int nachLimit) {
      this.nachLimit = nachLimit;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder offerExpiryDate(@Nullable String offerExpiryDate) {
      this.offerExpiryDate = offerExpiryDate;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder offerStartDate(@Nullable String offerStartDate) {
      this.offerStartDate = offerStartDate;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder offeredinterest(@Nullable String offeredinterest) {
      this.offeredinterest = offeredinterest;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder offeredloanamount(@Nullable String offeredloanamount) {
      this.offeredloanamount = offeredloanamount;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder oldAccountID(@Nullable String oldAccountID) {
      this.oldAccountID = oldAccountID;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder oldOpportunityID(@Nullable String oldOpportunityID) {
      this.oldOpportunityID = oldOpportunityID;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder oldOpportunityName(@Nullable String oldOpportunityName) {
      this.oldOpportunityName = oldOpportunityName;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder pFAmount(@Nullable String pFAmount) {
      this.pFAmount = pFAmount;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder password(@Nullable String password) {
      this.password = password;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder processingFees(@Nullable String processingFees) {
      this.processingFees = processingFees;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder productId(@Nullable String productId) {
      this.productId = productId;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder status(@Nullable String status) {
      this.status = status;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder tenure(@Nullable String tenure) {
      this.tenure = tenure;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder username(@Nullable String username) {
      this.username = username;
      return this;
    }
    @Override
    public PromotionExtraInfo.Builder xid(@Nullable String xid) {
      this.xid = xid;
      return this;
    }
    /**
     * Checks the two required ints, then passes all stored values in constructor order. Each call
     * creates a new instance, and the builder keeps its values, so calling build twice gives two
     * separate but equal objects.
     */
    @Override
    public PromotionExtraInfo build() {
      // Collects the names of unset required properties, each with a leading space, so that one
      // exception can report all of them at once.
      String missing = "";
      if (nachFlag == null) {
        missing += " nachFlag";
      }
      if (nachLimit == null) {
        missing += " nachLimit";
      }
      // For example, if neither int was set, the message reads "Missing required properties:
      // nachFlag nachLimit" and no object is created.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes nachFlag and nachLimit into the int parameters; the check above ensures neither is
      // null at this point.
      return new AutoValue_PromotionExtraInfo(
          this.clickable,
          this.productId,
          this.DeepLinkUrl,
          this.campaignID,
          this.status,
          this.oldAccountID,
          this.oldOpportunityID,
          this.oldOpportunityName,
          this.offerStartDate,
          this.offeredloanamount,
          this.offeredinterest,
          this.tenure,
          this.processingFees,
          this.pFAmount,
          this.gSTonPFAmount,
          this.eMI,
          this.offerExpiryDate,
          this.username,
          this.password,
          this.xid,
          this.nachFlag,
          this.nachLimit);
    }
  }

}
