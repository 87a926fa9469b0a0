/*
 * Holds a loan-and-device record: about thirty mostly optional text, list and nested-object
 * fields, plus a builder that collects them and then hands them to a constructor. The constructor
 * checks four required values (deviceState, nachStatus and paymentModes must be non-null, and
 * otpRequired has no null state) and stores every field in a final field. Once built, the record
 * is compared, hashed and printed by value across all fields. Callers must set otpRequired,
 * deviceState, nachStatus and paymentModes on the builder before build(), or build() throws.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import java.util.List;

/**
 * Abstract, so it is never instantiated directly. build() creates an AutoValue_DeviceResponse with
 * the constructor's full argument list. Every field is final, so a built record cannot be changed
 * through this class.
 */
abstract class $AutoValue_DeviceResponse extends DeviceResponse {

  /**
   * The builder's setters assign one field each and return this, so calls can be chained in any
   * order. Calling a setter twice keeps the last value, and a setter can be called again after
   * build() without affecting records already built.
   */
  public static final class Builder implements DeviceResponse.Builder {

    private String loanId;
    private String nbfcName;
    private String nbfcId;
    private String emiReminder;
    private String startDate;
    private String endDate;
    private String totalEMI;
    private String remainingEMI;
    private String financeAmount;
    private String emiAmount;
    /**
     * Boxed Boolean rather than boolean, so null can mean "never set". build() relies on this to
     * report otpRequired as missing instead of quietly defaulting it to false.
     */
    private Boolean otpRequired;
    private String mobileNo;
    private List<EmiSchedule> emiSchedule;
    private List<String> flags;
    private List<ChargeSchedule> chargeSchedule;
    private String userName;
    private String userAddress;
    private String deviceName;
    private String deviceImage;
    private String deviceState;
    private String deviceRegState;
    private String lockSchedule;
    private String nachStatus;
    private BankDetails bankDetails;
    private String promoterCode;
    private List<String> paymentModes;
    private Contract docs;
    private String promoterDmsCode;
    private String offerIdType;
    private List<AddonDetails> addonDetails;

    @Override
    public DeviceResponse.Builder loanId(String loanId) {
      this.loanId = loanId;
      return this;
    }

    @Override
    public DeviceResponse.Builder nbfcName(String nbfcName) {
      this.nbfcName = nbfcName;
      return this;
    }

    @Override
    public DeviceResponse.Builder nbfcId(String nbfcId) {
      this.nbfcId = nbfcId;
      return this;
    }

    @Override
    public DeviceResponse.Builder emiReminder(String emiReminder) {
      this.emiReminder = emiReminder;
      return this;
    }

    @Override
    public DeviceResponse.Builder startDate(String startDate) {
      this.startDate = startDate;
      return this;
    }

    @Override
    public DeviceResponse.Builder endDate(String endDate) {
      this.endDate = endDate;
      return this;
    }

    @Override
    public DeviceResponse.Builder totalEMI(String totalEMI) {
      this.totalEMI = totalEMI;
      return this;
    }

    @Override
    public DeviceResponse.Builder remainingEMI(String remainingEMI) {
      this.remainingEMI = remainingEMI;
      return this;
    }

    @Override
    public DeviceResponse.Builder financeAmount(String financeAmount) {
      this.financeAmount = financeAmount;
      return this;
    }

    @Override
    public DeviceResponse.Builder emiAmount(String emiAmount) {
      this.emiAmount = emiAmount;
      return this;
    }

    /**
     * The primitive argument is auto-boxed into the Boolean field. After this call the field is
     * non-null, even when the value passed is false.
     */
    @Override
    public DeviceResponse.Builder otpRequired(boolean otpRequired) {
      this.otpRequired = otpRequired;
      return this;
    }

    @Override
    public DeviceResponse.Builder mobileNo(String mobileNo) {
      this.mobileNo = mobileNo;
      return this;
    }

    /**
     * The caller's list reference is stored as given, with no copy made here. Later changes the
     * caller makes to that list show up in any record built from this builder.
     */
    @Override
    public DeviceResponse.Builder emiSchedule(List<EmiSchedule> emiSchedule) {
      this.emiSchedule = emiSchedule;
      return this;
    }

    @Override
    public DeviceResponse.Builder flags(List<String> flags) {
      this.flags = flags;
      return this;
    }

    @Override
    public DeviceResponse.Builder chargeSchedule(List<ChargeSchedule> chargeSchedule) {
      this.chargeSchedule = chargeSchedule;
      return this;
    }

    @Override
    public DeviceResponse.Builder userName(String userName) {
      this.userName = userName;
      return this;
    }

    @Override
    public DeviceResponse.Builder userAddress(String userAddress) {
      this.userAddress = userAddress;
      return this;
    }

    @Override
    public DeviceResponse.Builder deviceName(String deviceName) {
      this.deviceName = deviceName;
      return this;
    }

    @Override
    public DeviceResponse.Builder deviceImage(String deviceImage) {
      this.deviceImage = deviceImage;
      return this;
    }

    /**
     * One of three reference fields that reject null at the setter, so the failure points at the
     * caller that passed null. The constructor repeats the same check.
     */
    @Override
    public DeviceResponse.Builder deviceState(String deviceState) {
      if (deviceState == null) {
        throw new NullPointerException("Null deviceState");
      }
      this.deviceState = deviceState;
      return this;
    }

    @Override
    public DeviceResponse.Builder deviceRegState(String deviceRegState) {
      this.deviceRegState = deviceRegState;
      return this;
    }

    @Override
    public DeviceResponse.Builder lockSchedule(String lockSchedule) {
      this.lockSchedule = lockSchedule;
      return this;
    }

    @Override
    public DeviceResponse.Builder nachStatus(String nachStatus) {
      // Same fail-fast null rule as deviceState. A null here throws NullPointerException with the
      // message "Null nachStatus".
      if (nachStatus == null) {
        throw new NullPointerException("Null nachStatus");
      }
      this.nachStatus = nachStatus;
      return this;
    }

    @Override
    public DeviceResponse.Builder bankDetails(BankDetails bankDetails) {
      this.bankDetails = bankDetails;
      return this;
    }

    @Override
    public DeviceResponse.Builder promoterCode(String promoterCode) {
      this.promoterCode = promoterCode;
      return this;
    }

    /**
     * Rejects null, but an empty list is accepted and counts as set. Like the other lists, the
     * reference is stored without copying.
     */
    @Override
    public DeviceResponse.Builder paymentModes(List<String> paymentModes) {
      if (paymentModes == null) {
        throw new NullPointerException("Null paymentModes");
      }
      this.paymentModes = paymentModes;
      return this;
    }

    @Override
    public DeviceResponse.Builder docs(Contract docs) {
      this.docs = docs;
      return this;
    }

    @Override
    public DeviceResponse.Builder promoterDmsCode(String promoterDmsCode) {
      this.promoterDmsCode = promoterDmsCode;
      return this;
    }

    @Override
    public DeviceResponse.Builder offerIdType(String offerIdType) {
      this.offerIdType = offerIdType;
      return this;
    }

    @Override
    public DeviceResponse.Builder addonDetails(List<AddonDetails> addonDetails) {
      this.addonDetails = addonDetails;
      return this;
    }

    /**
     * Collects every missing required property before failing, so a single exception names all of
     * them. For example, with otpRequired and paymentModes never set, the message is "Missing
     * required properties: otpRequired paymentModes".
     */
    @Override
    public DeviceResponse build() {
      // Each missing name is appended with a leading space. The message therefore reads correctly
      // when joined directly after the colon in the exception text.
      String missing = "";
      if (this.otpRequired == null) {
        missing += " otpRequired";
      }
      if (this.deviceState == null) {
        missing += " deviceState";
      }
      if (this.nachStatus == null) {
        missing += " nachStatus";
      }
      if (this.paymentModes == null) {
        missing += " paymentModes";
      }
      // An empty string here means all four required values are present. Any other content means
      // at least one is missing.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // otpRequired is unboxed when passed to the constructor's boolean parameter. Unboxing a null
      // would throw NullPointerException, so the missing-property check above must run first.
      return new AutoValue_DeviceResponse(loanId, nbfcName, nbfcId, emiReminder, startDate, endDate, totalEMI, remainingEMI, financeAmount, emiAmount, this.otpRequired, mobileNo, emiSchedule, flags, chargeSchedule, userName, userAddress, deviceName, deviceImage, deviceState, deviceRegState, lockSchedule, nachStatus, bankDetails, promoterCode, paymentModes, docs, promoterDmsCode, offerIdType, addonDetails);
    }

  }
  /**
   * Second line of defence for the required references, so a record built without the builder also
   * never holds a null deviceState, nachStatus or paymentModes. equals and hashCode rely on this
   * when they use these fields without null guards.
   */
  public $AutoValue_DeviceResponse(String loanId, String nbfcName, String nbfcId, String emiReminder, String startDate, String endDate, String totalEMI, String remainingEMI, String financeAmount, String emiAmount, boolean otpRequired, String mobileNo, List<EmiSchedule> emiSchedule, List<String> flags, List<ChargeSchedule> chargeSchedule, String userName, String userAddress, String deviceName, String deviceImage, String deviceState, String deviceRegState, String lockSchedule, String nachStatus, BankDetails bankDetails, String promoterCode, List<String> paymentModes, Contract docs, String promoterDmsCode, String offerIdType, List<AddonDetails> addonDetails) {
    this.loanId = loanId;
    this.nbfcName = nbfcName;
    this.nbfcId = nbfcId;
    this.emiReminder = emiReminder;
    this.startDate = startDate;
    this.endDate = endDate;
    this.totalEMI = totalEMI;
    this.remainingEMI = remainingEMI;
    this.financeAmount = financeAmount;
    this.emiAmount = emiAmount;
    // Primitive boolean, so the record has no unset state for otpRequired. Only the builder can
    // tell set from unset.
    this.otpRequired = otpRequired;
    this.mobileNo = mobileNo;
    this.emiSchedule = emiSchedule;
    this.flags = flags;
    this.chargeSchedule = chargeSchedule;
    this.userName = userName;
    this.userAddress = userAddress;
    this.deviceName = deviceName;
    this.deviceImage = deviceImage;
    // The checks run in field order, so when several required values are null only the first one
    // hit (deviceState, then nachStatus, then paymentModes) is reported.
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
    if (paymentModes == null) {
      throw new NullPointerException("Null paymentModes");
    }
    this.paymentModes = paymentModes;
    this.docs = docs;
    this.promoterDmsCode = promoterDmsCode;
    this.offerIdType = offerIdType;
    this.addonDetails = addonDetails;
  }

  private final  String loanId;
  private final  String nbfcName;
  private final  String nbfcId;
  private final  String emiReminder;
  private final  String startDate;
  private final  String endDate;
  private final  String totalEMI;
  private final  String remainingEMI;
  private final  String financeAmount;
  private final  String emiAmount;
  /**
   * Stored as a primitive. The otpRequired() accessor therefore returns false or true, never null.
   */
  private final  boolean otpRequired;
  private final  String mobileNo;
  private final  List<EmiSchedule> emiSchedule;
  private final  List<String> flags;
  private final  List<ChargeSchedule> chargeSchedule;
  private final  String userName;
  private final  String userAddress;
  private final  String deviceName;
  private final  String deviceImage;
  private final  String deviceState;
  private final  String deviceRegState;
  private final  String lockSchedule;
  private final  String nachStatus;
  private final  BankDetails bankDetails;
  private final  String promoterCode;
  private final  List<String> paymentModes;
  private final  Contract docs;
  private final  String promoterDmsCode;
  private final  String offerIdType;
  private final  List<AddonDetails> addonDetails;

  /**
   * Field-by-field value equality over all thirty fields, with each pair of nulls counted as
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DeviceResponse, not only this class, and reads the other side through its
    // accessors. Equality can therefore hold between different implementations that return the
    // same values.
    if (o instanceof DeviceResponse) {
      DeviceResponse that = (DeviceResponse) o;
      // The three non-null fields call equals directly without a null test. If the other object
      // returns null for one of them, String.equals or List.equals returns false instead of
      // throwing. Lists compare element by element in order.
      return (this.loanId == null ? that.loanId() == null : this.loanId.equals(that.loanId()))
           && (this.nbfcName == null ? that.nbfcName() == null : this.nbfcName.equals(that.nbfcName()))
           && (this.nbfcId == null ? that.nbfcId() == null : this.nbfcId.equals(that.nbfcId()))
           && (this.emiReminder == null ? that.emiReminder() == null : this.emiReminder.equals(that.emiReminder()))
           && (this.startDate == null ? that.startDate() == null : this.startDate.equals(that.startDate()))
           && (this.endDate == null ? that.endDate() == null : this.endDate.equals(that.endDate()))
           && (this.totalEMI == null ? that.totalEMI() == null : this.totalEMI.equals(that.totalEMI()))
           && (this.remainingEMI == null ? that.remainingEMI() == null : this.remainingEMI.equals(that.remainingEMI()))
           && (this.financeAmount == null ? that.financeAmount() == null : this.financeAmount.equals(that.financeAmount()))
           && (this.emiAmount == null ? that.emiAmount() == null : this.emiAmount.equals(that.emiAmount()))
           && this.otpRequired == that.otpRequired()
           && (this.mobileNo == null ? that.mobileNo() == null : this.mobileNo.equals(that.mobileNo()))
           && (this.emiSchedule == null ? that.emiSchedule() == null : this.emiSchedule.equals(that.emiSchedule()))
           && (this.flags == null ? that.flags() == null : this.flags.equals(that.flags()))
           && (this.chargeSchedule == null ? that.chargeSchedule() == null : this.chargeSchedule.equals(that.chargeSchedule()))
           && (this.userName == null ? that.userName() == null : this.userName.equals(that.userName()))
           && (this.userAddress == null ? that.userAddress() == null : this.userAddress.equals(that.userAddress()))
           && (this.deviceName == null ? that.deviceName() == null : this.deviceName.equals(that.deviceName()))
           && (this.deviceImage == null ? that.deviceImage() == null : this.deviceImage.equals(that.deviceImage()))
           && this.deviceState.equals(that.deviceState())
           && (this.deviceRegState == null ? that.deviceRegState() == null : this.deviceRegState.equals(that.deviceRegState()))
           && (this.lockSchedule == null ? that.lockSchedule() == null : this.lockSchedule.equals(that.lockSchedule()))
           && this.nachStatus.equals(that.nachStatus())
           && (this.bankDetails == null ? that.bankDetails() == null : this.bankDetails.equals(that.bankDetails()))
           && (this.promoterCode == null ? that.promoterCode() == null : this.promoterCode.equals(that.promoterCode()))
           && this.paymentModes.equals(that.paymentModes())
           && (this.docs == null ? that.docs() == null : this.docs.equals(that.docs()))
           && (this.promoterDmsCode == null ? that.promoterDmsCode() == null : this.promoterDmsCode.equals(that.promoterDmsCode()))
           && (this.offerIdType == null ? that.offerIdType() == null : this.offerIdType.equals(that.offerIdType()))
           && (this.addonDetails == null ? that.addonDetails() == null : this.addonDetails.equals(that.addonDetails()));
    }
    // Reached for null and for objects that are not a DeviceResponse. instanceof is false for
    // null, so no exception is thrown.
    return false;
  }

  /**
   * Combines the fields in the same order as equals, so equal records get equal hashes.
   */
  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one field's hash, with null contributing 0.
    // For example, the first step gives 1 * 1000003 = 1000003, which stays 1000003 when loanId is
    // null. The int overflow in later steps wraps silently and is harmless.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.loanId == null ? 0 : this.loanId.hashCode();
    h$ *= 1000003;
    h$ ^= this.nbfcName == null ? 0 : this.nbfcName.hashCode();
    h$ *= 1000003;
    h$ ^= this.nbfcId == null ? 0 : this.nbfcId.hashCode();
    h$ *= 1000003;
    h$ ^= this.emiReminder == null ? 0 : this.emiReminder.hashCode();
    h$ *= 1000003;
    h$ ^= this.startDate == null ? 0 : this.startDate.hashCode();
    h$ *= 1000003;
    h$ ^= this.endDate == null ? 0 : this.endDate.hashCode();
    h$ *= 1000003;
    h$ ^= this.totalEMI == null ? 0 : this.totalEMI.hashCode();
    h$ *= 1000003;
    h$ ^= this.remainingEMI == null ? 0 : this.remainingEMI.hashCode();
    h$ *= 1000003;
    h$ ^= this.financeAmount == null ? 0 : this.financeAmount.hashCode();
    h$ *= 1000003;
    h$ ^= this.emiAmount == null ? 0 : this.emiAmount.hashCode();
    h$ *= 1000003;
    // 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= this.otpRequired ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.mobileNo == null ? 0 : this.mobileNo.hashCode();
    h$ *= 1000003;
    h$ ^= this.emiSchedule == null ? 0 : this.emiSchedule.hashCode();
    h$ *= 1000003;
    h$ ^= this.flags == null ? 0 : this.flags.hashCode();
    h$ *= 1000003;
    h$ ^= this.chargeSchedule == null ? 0 : this.chargeSchedule.hashCode();
    h$ *= 1000003;
    h$ ^= this.userName == null ? 0 : this.userName.hashCode();
    h$ *= 1000003;
    h$ ^= this.userAddress == null ? 0 : this.userAddress.hashCode();
    h$ *= 1000003;
    h$ ^= this.deviceName == null ? 0 : this.deviceName.hashCode();
    h$ *= 1000003;
    h$ ^= this.deviceImage == null ? 0 : this.deviceImage.hashCode();
    h$ *= 1000003;
    // No null test here because the constructor guarantees deviceState is non-null. The same holds
    // for nachStatus and paymentModes below.
    h$ ^= this.deviceState.hashCode();
    h$ *= 1000003;
    h$ ^= this.deviceRegState == null ? 0 : this.deviceRegState.hashCode();
    h$ *= 1000003;
    h$ ^= this.lockSchedule == null ? 0 : this.lockSchedule.hashCode();
    h$ *= 1000003;
    h$ ^= this.nachStatus.hashCode();
    h$ *= 1000003;
    h$ ^= this.bankDetails == null ? 0 : this.bankDetails.hashCode();
    h$ *= 1000003;
    h$ ^= this.promoterCode == null ? 0 : this.promoterCode.hashCode();
    h$ *= 1000003;
    h$ ^= this.paymentModes.hashCode();
    h$ *= 1000003;
    h$ ^= this.docs == null ? 0 : this.docs.hashCode();
    h$ *= 1000003;
    h$ ^= this.promoterDmsCode == null ? 0 : this.promoterDmsCode.hashCode();
    h$ *= 1000003;
    h$ ^= this.offerIdType == null ? 0 : this.offerIdType.hashCode();
    h$ *= 1000003;
    h$ ^= this.addonDetails == null ? 0 : this.addonDetails.hashCode();
    // Field order matters. Swapping two fields in this sequence changes the hash values produced,
    // though equal records still hash equally.
    return h$;
  }

  @Override public List<AddonDetails> addonDetails() {
    return addonDetails;
  }

  @Override public BankDetails bankDetails() {
    return bankDetails;
  }

  @Override public List<ChargeSchedule> chargeSchedule() {
    return chargeSchedule;
  }

  @Override public String deviceImage() {
    return deviceImage;
  }

  @Override public String deviceName() {
    return deviceName;
  }

  @Override public String deviceRegState() {
    return deviceRegState;
  }

  /**
   * Never null for a constructed record, because the constructor rejects null.
   */
  @Override public String deviceState() {
    return deviceState;
  }

  @Override public Contract docs() {
    return docs;
  }

  @Override public String emiAmount() {
    return emiAmount;
  }

  @Override public String emiReminder() {
    return emiReminder;
  }

  @Override public List<EmiSchedule> emiSchedule() {
    return emiSchedule;
  }

  @Override public String endDate() {
    return endDate;
  }

  @Override public String financeAmount() {
    return financeAmount;
  }

  @Override public List<String> flags() {
    return flags;
  }

  @Override public String loanId() {
    return loanId;
  }

  @Override public String lockSchedule() {
    return lockSchedule;
  }

  @Override public String mobileNo() {
    return mobileNo;
  }

  /**
   * Never null for a constructed record.
   */
  @Override public String nachStatus() {
    return nachStatus;
  }

  @Override public String nbfcId() {
    return nbfcId;
  }

  @Override public String nbfcName() {
    return nbfcName;
  }

  @Override public String offerIdType() {
    return offerIdType;
  }

  /**
   * Returns the primitive value fixed at construction.
   */
  @Override public boolean otpRequired() {
    return otpRequired;
  }

  /**
   * Never null, but may be empty. It returns the stored list itself, so a caller that modifies it
   * changes this record's state, including its hash.
   */
  @Override public List<String> paymentModes() {
    return paymentModes;
  }

  @Override public String promoterCode() {
    return promoterCode;
  }

  @Override public String promoterDmsCode() {
    return promoterDmsCode;
  }

  @Override public String remainingEMI() {
    return remainingEMI;
  }

  @Override public String startDate() {
    return startDate;
  }

  /**
   * Prints every field in declaration order as name=value pairs inside "DeviceResponse{...}". Null
   * fields print as the word null, and lists and nested objects use their own toString.
   */
  @Override
  public String toString() {
    return "DeviceResponse{"
         + "loanId=" + loanId + ", "
         + "nbfcName=" + nbfcName + ", "
         + "nbfcId=" + nbfcId + ", "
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
         + "userName=" + userName + ", "
         + "userAddress=" + userAddress + ", "
         + "deviceName=" + deviceName + ", "
         + "deviceImage=" + deviceImage + ", "
         + "deviceState=" + deviceState + ", "
         + "deviceRegState=" + deviceRegState + ", "
         + "lockSchedule=" + lockSchedule + ", "
         + "nachStatus=" + nachStatus + ", "
         + "bankDetails=" + bankDetails + ", "
         + "promoterCode=" + promoterCode + ", "
         + "paymentModes=" + paymentModes + ", "
         + "docs=" + docs + ", "
         + "promoterDmsCode=" + promoterDmsCode + ", "
         + "offerIdType=" + offerIdType + ", "
         + "addonDetails=" + addonDetails
        + "}";
  }

  /**
   * Returns the value as stored, a string with no numeric parsing. The other count and amount
   * fields are also plain strings.
   */
  @Override public String totalEMI() {
    return totalEMI;
  }

  @Override public String userAddress() {
    return userAddress;
  }

  @Override public String userName() {
    return userName;
  }

}
