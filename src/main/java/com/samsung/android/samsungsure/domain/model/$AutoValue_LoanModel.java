/*
 * Holds a LoanModel value of thirty final fields, set once in the constructor, read through
 * accessor overrides, and compared, hashed and printed field by field. The nested Builder gathers
 * the same fields through chained setters. Its build() checks that the four required ones
 * (otpRequired, paymentModes, deviceState, nachStatus) were set, then passes all thirty in
 * constructor order to AutoValue_LoanModel. Nulls for paymentModes, deviceState and nachStatus are
 * rejected twice: once in their Builder setters and again in the constructor. Lists and nested
 * objects are kept as the references passed in.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.samsungsure.data.repository.remote.Response.BankDetails;
import com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule;
import com.samsung.android.samsungsure.data.repository.remote.Response.Contract;

import java.util.List;

/**
 * The class is abstract, so instances come only from a concrete subclass such as the
 * AutoValue_LoanModel that Builder.build() creates. All state lives in the final fields below, and
 * nothing here changes them after construction.
 */
abstract class $AutoValue_LoanModel extends LoanModel {

  private final String loanid;
  private final String emiReminder;
  private final String startDate;
  private final String endDate;
  private final String totalEMI;
  private final String remainingEMI;
  private final String financeAmount;
  private final String emiAmount;
  /**
   * A primitive, so it always holds a value. The Builder's boxed copy is what tells an unset value
   * apart from false.
   */
  private final boolean otpRequired;
  private final String mobileNo;
  /**
   * The three lists below hold whatever list objects the caller supplied. If a caller later
   * changes such a list, this object's equals, hashCode and toString results change with it.
   */
  private final List<EmiSchedule> emiSchedule;
  private final List<String> flags;
  private final List<ChargeSchedule> chargeSchedule;
  /**
   * This field is non-null for every constructed instance, because the constructor throws before
   * assigning a null. For that reason equals and hashCode use it without a null guard.
   */
  private final List<String> paymentModes;
  private final String userName;
  private final String userAddress;
  private final String nbfcName;
  private final String deviceName;
  private final String deviceImage;
  /**
   * This is non-null by the same constructor check as paymentModes. equals and hashCode read it
   * directly.
   */
  private final String deviceState;
  private final String deviceRegState;
  private final String lockSchedule;
  /**
   * This is the third required reference. It is checked like deviceState, and equals and hashCode
   * also dereference it unguarded.
   */
  private final String nachStatus;
  private final BankDetails bankDetails;
  private final String promoterCode;
  private final String nbfcId;
  private final Contract docs;
  private final List<AddonDetails> addonDetails;
  private final String promoterDmsCode;
  private final String offerIdType;

  /**
   * Parameters are positional, and build() relies on this exact order. Several adjacent ones are
   * String, so swapping two would still compile but store values in the wrong fields. A new field
   * has to be added here, in toString, equals, hashCode, the Builder and build() together.
   */
  public $AutoValue_LoanModel(
      @Nullable String loanid,
      @Nullable String emiReminder,
      @Nullable String startDate,
      @Nullable String endDate,
      @Nullable String totalEMI,
      @Nullable String remainingEMI,
      @Nullable String financeAmount,
      @Nullable String emiAmount,
      boolean otpRequired,
      @Nullable String mobileNo,
      @Nullable List<EmiSchedule> emiSchedule,
      @Nullable List<String> flags,
      @Nullable List<ChargeSchedule> chargeSchedule,
      List<String> paymentModes,
      @Nullable String userName,
      @Nullable String userAddress,
      @Nullable String nbfcName,
      @Nullable String deviceName,
      @Nullable String deviceImage,
      String deviceState,
      @Nullable String deviceRegState,
      @Nullable String lockSchedule,
      String nachStatus,
      @Nullable BankDetails bankDetails,
      @Nullable String promoterCode,
      @Nullable String nbfcId,
      @Nullable Contract docs,
      @Nullable List<AddonDetails> addonDetails,
      @Nullable String promoterDmsCode,
      @Nullable String offerIdType) {
    this.loanid = loanid;
    this.emiReminder = emiReminder;
    this.startDate = startDate;
    this.endDate = endDate;
    this.totalEMI = totalEMI;
    this.remainingEMI = remainingEMI;
    this.financeAmount = financeAmount;
    this.emiAmount = emiAmount;
    this.otpRequired = otpRequired;
    this.mobileNo = mobileNo;
    this.emiSchedule = emiSchedule;
    this.flags = flags;
    this.chargeSchedule = chargeSchedule;
    // The check runs only after the earlier fields have been assigned. The exception still stops
    // construction, so no instance with a null paymentModes is ever returned.
    if (paymentModes == null) {
      throw new NullPointerException("Null paymentModes");
    }
    this.paymentModes = paymentModes;
    this.userName = userName;
    this.userAddress = userAddress;
    this.nbfcName = nbfcName;
    this.deviceName = deviceName;
    this.deviceImage = deviceImage;
    // This null check is skipped for the @Nullable neighbours such as deviceRegState, which may
    // legitimately stay null.
    if (deviceState == null) {
      throw new NullPointerException("Null deviceState");
    }
    this.deviceState = deviceState;
    this.deviceRegState = deviceRegState;
    this.lockSchedule = lockSchedule;
    if (nachStatus == null) {
      throw new NullPointerException("Null nachStatus");
    }
    this.nachStatus = nachStatus;
    this.bankDetails = bankDetails;
    this.promoterCode = promoterCode;
    this.nbfcId = nbfcId;
    this.docs = docs;
    this.addonDetails = addonDetails;
    this.promoterDmsCode = promoterDmsCode;
    this.offerIdType = offerIdType;
  }

  @Nullable
  @Override
  public String loanid() {
    return loanid;
  }

  @Nullable
  @Override
  public String emiReminder() {
    return emiReminder;
  }

  @Nullable
  @Override
  public String startDate() {
    return startDate;
  }

  @Nullable
  @Override
  public String endDate() {
    return endDate;
  }

  @Nullable
  @Override
  public String totalEMI() {
    return totalEMI;
  }

  @Nullable
  @Override
  public String remainingEMI() {
    return remainingEMI;
  }

  @Nullable
  @Override
  public String financeAmount() {
    return financeAmount;
  }

  @Nullable
  @Override
  public String emiAmount() {
    return emiAmount;
  }

  /**
   * The value comes from a primitive field, so it can never be null whatever the annotation says.
   */
  @NonNull
  @Override
  public boolean otpRequired() {
    return otpRequired;
  }

  @Nullable
  @Override
  public String mobileNo() {
    return mobileNo;
  }

  @Nullable
  @Override
  public List<EmiSchedule> emiSchedule() {
    return emiSchedule;
  }

  @Nullable
  @Override
  public List<String> flags() {
    return flags;
  }

  @Nullable
  @Override
  public List<ChargeSchedule> chargeSchedule() {
    return chargeSchedule;
  }

  @NonNull
  @Override
  public List<String> paymentModes() {
    return paymentModes;
  }

  @Nullable
  @Override
  public String userName() {
    return userName;
  }

  @Nullable
  @Override
  public String userAddress() {
    return userAddress;
  }

  @Nullable
  @Override
  public String nbfcName() {
    return nbfcName;
  }

  @Nullable
  @Override
  public String deviceName() {
    return deviceName;
  }

  @Nullable
  @Override
  public String deviceImage() {
    return deviceImage;
  }

  @NonNull
  @Override
  public String deviceState() {
    return deviceState;
  }

  @Nullable
  @Override
  public String deviceRegState() {
    return deviceRegState;
  }

  @Nullable
  @Override
  public String lockSchedule() {
    return lockSchedule;
  }

  @NonNull
  @Override
  public String nachStatus() {
    return nachStatus;
  }

  @Nullable
  @Override
  public BankDetails bankDetails() {
    return bankDetails;
  }

  @Nullable
  @Override
  public String promoterCode() {
    return promoterCode;
  }

  @Nullable
  @Override
  public String nbfcId() {
    return nbfcId;
  }

  @Nullable
  @Override
  public Contract docs() {
    return docs;
  }

  @Nullable
  @Override
  public List<AddonDetails> addonDetails() {
    return addonDetails;
  }

  @Nullable
  @Override
  public String promoterDmsCode() {
    return promoterDmsCode;
  }

  @Nullable
  @Override
  public String offerIdType() {
    return offerIdType;
  }

  /**
   * The output names every field in declaration order. Null fields appear as the text null. Lists
   * and nested objects print through their own toString, so the output includes values such as
   * mobileNo, userAddress and bankDetails wherever this string is logged.
   */
  @Override
  public String toString() {
    return "LoanModel{"
        + "loanid=" + loanid + ", "
        + "emiReminder=" + emiReminder + ", "
        + "startDate=" + startDate + ", "
        + "endDate=" + endDate + ", "
        + "totalEMI=" + totalEMI + ", "
        + "remainingEMI=" + remainingEMI + ", "
        + "financeAmount=" + financeAmount + ", "
        + "emiAmount=" + emiAmount + ", "
        + "otpRequired=" + otpRequired + ", "
        + "mobileNo=" + mobileNo + ", "
        + "emiSchedule=" + emiSchedule + ", "
        + "flags=" + flags + ", "
        + "chargeSchedule=" + chargeSchedule + ", "
        + "paymentModes=" + paymentModes + ", "
        + "userName=" + userName + ", "
        + "userAddress=" + userAddress + ", "
        + "nbfcName=" + nbfcName + ", "
        + "deviceName=" + deviceName + ", "
        + "deviceImage=" + deviceImage + ", "
        + "deviceState=" + deviceState + ", "
        + "deviceRegState=" + deviceRegState + ", "
        + "lockSchedule=" + lockSchedule + ", "
        + "nachStatus=" + nachStatus + ", "
        + "bankDetails=" + bankDetails + ", "
        + "promoterCode=" + promoterCode + ", "
        + "nbfcId=" + nbfcId + ", "
        + "docs=" + docs + ", "
        + "addonDetails=" + addonDetails + ", "
        + "promoterDmsCode=" + promoterDmsCode + ", "
        + "offerIdType=" + offerIdType
        + "}";
  }

  /**
   * Equality is by value across any LoanModel, not just this class. The other side is read through
   * its accessors, so another implementation with the same thirty values compares equal.
   */
  @Override
  public boolean equals(Object o) {
    // This shortcut for the same instance skips all thirty comparisons.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to return false without
    // throwing.
    if (o instanceof LoanModel) {
      LoanModel that = (LoanModel) o;
      // Each nullable field counts as equal when both sides are null or when equals() holds. The
      // three required references and the boolean are compared without null guards. The && chain
      // stops at the first mismatch, so field order affects only cost, not the result.
      return ((this.loanid == null) ? (that.loanid() == null) : this.loanid.equals(that.loanid()))
          && ((this.emiReminder == null) ? (that.emiReminder() == null) : this.emiReminder.equals(that.emiReminder()))
          && ((this.startDate == null) ? (that.startDate() == null) : this.startDate.equals(that.startDate()))
          && ((this.endDate == null) ? (that.endDate() == null) : this.endDate.equals(that.endDate()))
          && ((this.totalEMI == null) ? (that.totalEMI() == null) : this.totalEMI.equals(that.totalEMI()))
          && ((this.remainingEMI == null) ? (that.remainingEMI() == null) : this.remainingEMI.equals(that.remainingEMI()))
          && ((this.financeAmount == null) ? (that.financeAmount() == null) : this.financeAmount.equals(that.financeAmount()))
          && ((this.emiAmount == null) ? (that.emiAmount() == null) : this.emiAmount.equals(that.emiAmount()))
          && (this.otpRequired == that.otpRequired())
          && ((this.mobileNo == null) ? (that.mobileNo() == null) : this.mobileNo.equals(that.mobileNo()))
          && ((this.emiSchedule == null) ? (that.emiSchedule() == null) : this.emiSchedule.equals(that.emiSchedule()))
          && ((this.flags == null) ? (that.flags() == null) : this.flags.equals(that.flags()))
          && ((this.chargeSchedule == null) ? (that.chargeSchedule() == null) : this.chargeSchedule.equals(that.chargeSchedule()))
          && this.paymentModes.equals(that.paymentModes())
          && ((this.userName == null) ? (that.userName() == null) : this.userName.equals(that.userName()))
          && ((this.userAddress == null) ? (that.userAddress() == null) : this.userAddress.equals(that.userAddress()))
          && ((this.nbfcName == null) ? (that.nbfcName() == null) : this.nbfcName.equals(that.nbfcName()))
          && ((this.deviceName == null) ? (that.deviceName() == null) : this.deviceName.equals(that.deviceName()))
          && ((this.deviceImage == null) ? (that.deviceImage() == null) : this.deviceImage.equals(that.deviceImage()))
          && this.deviceState.equals(that.deviceState())
          && ((this.deviceRegState == null) ? (that.deviceRegState() == null) : this.deviceRegState.equals(that.deviceRegState()))
          && ((this.lockSchedule == null) ? (that.lockSchedule() == null) : this.lockSchedule.equals(that.lockSchedule()))
          && this.nachStatus.equals(that.nachStatus())
          && ((this.bankDetails == null) ? (that.bankDetails() == null) : this.bankDetails.equals(that.bankDetails()))
          && ((this.promoterCode == null) ? (that.promoterCode() == null) : this.promoterCode.equals(that.promoterCode()))
          && ((this.nbfcId == null) ? (that.nbfcId() == null) : this.nbfcId.equals(that.nbfcId()))
          && ((this.docs == null) ? (that.docs() == null) : this.docs.equals(that.docs()))
          && ((this.addonDetails == null) ? (that.addonDetails() == null) : this.addonDetails.equals(that.addonDetails()))
          && ((this.promoterDmsCode == null) ? (that.promoterDmsCode() == null) : this.promoterDmsCode.equals(that.promoterDmsCode()))
          && ((this.offerIdType == null) ? (that.offerIdType() == null) : this.offerIdType.equals(that.offerIdType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in the same order as in equals: multiply by 1000003, then XOR in that
    // field's hash, with null contributing 0. Two equal objects therefore always hash alike. int
    // overflow simply wraps. For example, with loanid and emiReminder both null, h$ goes 1 to
    // 1000003 to 1000003 * 1000003, which wraps to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (loanid == null) ? 0 : this.loanid.hashCode();
    h$ *= 1000003;
    h$ ^= (emiReminder == null) ? 0 : this.emiReminder.hashCode();
    h$ *= 1000003;
    h$ ^= (startDate == null) ? 0 : this.startDate.hashCode();
    h$ *= 1000003;
    h$ ^= (endDate == null) ? 0 : this.endDate.hashCode();
    h$ *= 1000003;
    h$ ^= (totalEMI == null) ? 0 : this.totalEMI.hashCode();
    h$ *= 1000003;
    h$ ^= (remainingEMI == null) ? 0 : this.remainingEMI.hashCode();
    h$ *= 1000003;
    h$ ^= (financeAmount == null) ? 0 : this.financeAmount.hashCode();
    h$ *= 1000003;
    h$ ^= (emiAmount == null) ? 0 : this.emiAmount.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so this line matches
    // hashing a boxed Boolean.
    h$ ^= otpRequired ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (mobileNo == null) ? 0 : this.mobileNo.hashCode();
    h$ *= 1000003;
    h$ ^= (emiSchedule == null) ? 0 : this.emiSchedule.hashCode();
    h$ *= 1000003;
    h$ ^= (flags == null) ? 0 : this.flags.hashCode();
    h$ *= 1000003;
    h$ ^= (chargeSchedule == null) ? 0 : this.chargeSchedule.hashCode();
    h$ *= 1000003;
    // No null test is needed for paymentModes, deviceState or nachStatus, because the constructor
    // guarantees them.
    h$ ^= this.paymentModes.hashCode();
    h$ *= 1000003;
    h$ ^= (userName == null) ? 0 : this.userName.hashCode();
    h$ *= 1000003;
    h$ ^= (userAddress == null) ? 0 : this.userAddress.hashCode();
    h$ *= 1000003;
    h$ ^= (nbfcName == null) ? 0 : this.nbfcName.hashCode();
    h$ *= 1000003;
    h$ ^= (deviceName == null) ? 0 : this.deviceName.hashCode();
    h$ *= 1000003;
    h$ ^= (deviceImage == null) ? 0 : this.deviceImage.hashCode();
    h$ *= 1000003;
    h$ ^= this.deviceState.hashCode();
    h$ *= 1000003;
    h$ ^= (deviceRegState == null) ? 0 : this.deviceRegState.hashCode();
    h$ *= 1000003;
    h$ ^= (lockSchedule == null) ? 0 : this.lockSchedule.hashCode();
    h$ *= 1000003;
    h$ ^= this.nachStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (bankDetails == null) ? 0 : this.bankDetails.hashCode();
    h$ *= 1000003;
    h$ ^= (promoterCode == null) ? 0 : this.promoterCode.hashCode();
    h$ *= 1000003;
    h$ ^= (nbfcId == null) ? 0 : this.nbfcId.hashCode();
    h$ *= 1000003;
    h$ ^= (docs == null) ? 0 : this.docs.hashCode();
    h$ *= 1000003;
    h$ ^= (addonDetails == null) ? 0 : this.addonDetails.hashCode();
    h$ *= 1000003;
    h$ ^= (promoterDmsCode == null) ? 0 : this.promoterDmsCode.hashCode();
    h$ *= 1000003;
    h$ ^= (offerIdType == null) ? 0 : this.offerIdType.hashCode();
    return h$;
  }

  /**
   * The Builder is mutable, and every field starts as null until its setter runs. build() neither
   * resets nor copies these fields. Calling it again returns a new LoanModel with the same values
   * and shares the same list and object references.
   */
  public static final class Builder implements LoanModel.Builder {
    private String loanid;
    private String emiReminder;
    private String startDate;
    private String endDate;
    private String totalEMI;
    private String remainingEMI;
    private String financeAmount;
    private String emiAmount;
    /**
     * Boxed so that null can mean "never set". build() then reports otpRequired as missing instead
     * of silently defaulting to false.
     */
    private Boolean otpRequired;
    private String mobileNo;
    private List<EmiSchedule> emiSchedule;
    private List<String> flags;
    private List<ChargeSchedule> chargeSchedule;
    private List<String> paymentModes;
    private String userName;
    private String userAddress;
    private String nbfcName;
    private String deviceName;
    private String deviceImage;
    private String deviceState;
    private String deviceRegState;
    private String lockSchedule;
    private String nachStatus;
    private BankDetails bankDetails;
    private String promoterCode;
    private String nbfcId;
    private Contract docs;
    private List<AddonDetails> addonDetails;
    private String promoterDmsCode;
    private String offerIdType;

    @Override
    public LoanModel.Builder loanid(@Nullable String loanid) {
      this.loanid = loanid;
      return this;
    }

    @Override
    public LoanModel.Builder emiReminder(@Nullable String emiReminder) {
      this.emiReminder = emiReminder;
      return this;
    }

    @Override
    public LoanModel.Builder startDate(@Nullable String startDate) {
      this.startDate = startDate;
      return this;
    }

    @Override
    public LoanModel.Builder endDate(@Nullable String endDate) {
      this.endDate = endDate;
      return this;
    }

    @Override
    public LoanModel.Builder totalEMI(@Nullable String totalEMI) {
      this.totalEMI = totalEMI;
      return this;
    }

    @Override
    public LoanModel.Builder remainingEMI(@Nullable String remainingEMI) {
      this.remainingEMI = remainingEMI;
      return this;
    }

    @Override
    public LoanModel.Builder financeAmount(@Nullable String financeAmount) {
      this.financeAmount = financeAmount;
      return this;
    }

    @Override
    public LoanModel.Builder emiAmount(@Nullable String emiAmount) {
      this.emiAmount = emiAmount;
      return this;
    }

    /**
     * The primitive argument is autoboxed. After this call the field is non-null, so the later
     * check in build() passes for both true and false.
     */
    @Override
    public LoanModel.Builder otpRequired(boolean otpRequired) {
      this.otpRequired = otpRequired;
      return this;
    }

    @Override
    public LoanModel.Builder mobileNo(@Nullable String mobileNo) {
      this.mobileNo = mobileNo;
      return this;
    }

    @Override
    public LoanModel.Builder emiSchedule(@Nullable List<EmiSchedule> emiSchedule) {
      this.emiSchedule = emiSchedule;
      return this;
    }

    @Override
    public LoanModel.Builder flags(@Nullable List<String> flags) {
      this.flags = flags;
      return this;
    }

    @Override
    public LoanModel.Builder chargeSchedule(@Nullable List<ChargeSchedule> chargeSchedule) {
      this.chargeSchedule = chargeSchedule;
      return this;
    }

    /**
     * Rejecting null here raises the error at the call that passed it, instead of deferring it to
     * build(). A null can never reach the field through this setter.
     */
    @Override
    public LoanModel.Builder paymentModes(List<String> paymentModes) {
      if (paymentModes == null) {
        throw new NullPointerException("Null paymentModes");
      }
      this.paymentModes = paymentModes;
      return this;
    }

    @Override
    public LoanModel.Builder userName(@Nullable String userName) {
      this.userName = userName;
      return this;
    }

    @Override
    public LoanModel.Builder userAddress(@Nullable String userAddress) {
      this.userAddress = userAddress;
      return this;
    }

    @Override
    public LoanModel.Builder nbfcName(@Nullable String nbfcName) {
      this.nbfcName = nbfcName;
      return this;
    }

    @Override
    public LoanModel.Builder deviceName(@Nullable String deviceName) {
      this.deviceName = deviceName;
      return this;
    }

    @Override
    public LoanModel.Builder deviceImage(@Nullable String deviceImage) {
      this.deviceImage = deviceImage;
      return this;
    }

    /**
     * This follows the same rule as paymentModes. A null is refused at once and leaves any earlier
     * value in place.
     */
    @Override
    public LoanModel.Builder deviceState(String deviceState) {
      if (deviceState == null) {
        throw new NullPointerException("Null deviceState");
      }
      this.deviceState = deviceState;
      return this;
    }

    @Override
    public LoanModel.Builder deviceRegState(@Nullable String deviceRegState) {
      this.deviceRegState = deviceRegState;
      return this;
    }

    @Override
    public LoanModel.Builder lockSchedule(@Nullable String lockSchedule) {
      this.lockSchedule = lockSchedule;
      return this;
    }

    /**
     * The third required setter. Like the other two, it throws before assigning, so a previously
     * set nachStatus survives a failed call.
     */
    @Override
    public LoanModel.Builder nachStatus(String nachStatus) {
      if (nachStatus == null) {
        throw new NullPointerException("Null nachStatus");
      }
      this.nachStatus = nachStatus;
      return this;
    }

    @Override
    public LoanModel.Builder bankDetails(@Nullable BankDetails bankDetails) {
      this.bankDetails = bankDetails;
      return this;
    }

    @Override
    public LoanModel.Builder promoterCode(@Nullable String promoterCode) {
      this.promoterCode = promoterCode;
      return this;
    }

    @Override
    public LoanModel.Builder nbfcId(@Nullable String nbfcId) {
      this.nbfcId = nbfcId;
      return this;
    }

    @Override
    public LoanModel.Builder docs(@Nullable Contract docs) {
      this.docs = docs;
      return this;
    }

    @Override
    public LoanModel.Builder addonDetails(@Nullable List<AddonDetails> addonDetails) {
      this.addonDetails = addonDetails;
      return this;
    }

    @Override
    public LoanModel.Builder promoterDmsCode(@Nullable String promoterDmsCode) {
      this.promoterDmsCode = promoterDmsCode;
      return this;
    }

    @Override
    public LoanModel.Builder offerIdType(@Nullable String offerIdType) {
      this.offerIdType = offerIdType;
      return this;
    }

    /**
     * Only the four required fields are validated. Every other field may still be null and is
     * passed on as null.
     */
    @Override
    public LoanModel build() {
      // Each missing name is appended with a leading space, so all gaps are reported in one
      // exception. For example, if otpRequired and nachStatus were never set, the message is
      // "Missing required properties: otpRequired nachStatus".
      String missing = "";
      if (this.otpRequired == null) {
        missing += " otpRequired";
      }
      if (this.paymentModes == null) {
        missing += " paymentModes";
      }
      if (this.deviceState == null) {
        missing += " deviceState";
      }
      if (this.nachStatus == null) {
        missing += " nachStatus";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order exactly. Unboxing this.otpRequired
      // cannot throw here, because the check above has already rejected a null.
      return new AutoValue_LoanModel(
          this.loanid,
          this.emiReminder,
          this.startDate,
          this.endDate,
          this.totalEMI,
          this.remainingEMI,
          this.financeAmount,
          this.emiAmount,
          this.otpRequired,
          this.mobileNo,
          this.emiSchedule,
          this.flags,
          this.chargeSchedule,
          this.paymentModes,
          this.userName,
          this.userAddress,
          this.nbfcName,
          this.deviceName,
          this.deviceImage,
          this.deviceState,
          this.deviceRegState,
          this.lockSchedule,
          this.nachStatus,
          this.bankDetails,
          this.promoterCode,
          this.nbfcId,
          this.docs,
          this.addonDetails,
          this.promoterDmsCode,
          this.offerIdType);
    }
  }

}
