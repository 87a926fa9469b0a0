/*
 * Converts loan records to and from JSON with Gson's streaming API, and builds the concrete value
 * object that reading produces. The nested GsonTypeAdapter gets one delegate adapter per property
 * from a Gson instance when it is constructed. write sends each accessor's value through its
 * delegate under a fixed key, in a fixed order. read walks the object's members in whatever order
 * they arrive, keeps each recognised value in a local variable, and passes all thirty locals to
 * the constructor once the object is closed. A JSON null at the top level maps to a null LoanModel
 * in both directions.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.samsung.android.samsungsure.data.repository.remote.Response.BankDetails;
import com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule;

import java.io.IOException;
import java.util.List;

/**
 * Concrete subclass that read instantiates; it adds no state of its own and only forwards values
 * to the superclass.
 */
final class AutoValue_LoanModel extends $AutoValue_LoanModel {

  /**
   * Arguments are positional and most are String, so swapping two of them still compiles but
   * silently puts values into the wrong properties; the call at the end of read must follow this
   * exact order.
   */
  public AutoValue_LoanModel(String loanid, String emiReminder, String startDate, String endDate,
                      String totalEMI, String remainingEMI, String financeAmount, String emiAmount,
                      boolean otpRequired, String mobileNo, List<EmiSchedule> emiSchedule,
                      List<String> flags, List<ChargeSchedule> chargeSchedule,
                      List<String> paymentModes, String userName, String userAddress,
                      String nbfcName, String deviceName, String deviceImage, String deviceState,
                      String deviceRegState, String lockSchedule, String nachStatus,
                      BankDetails bankDetails, String promoterCode, String nbfcId,
                      com.samsung.android.samsungsure.data.repository.remote.Response.Contract docs,
                      List<AddonDetails> addonDetails, String promoterDmsCode,
                      String offerIdType) {
    super(loanid, emiReminder, startDate, endDate, totalEMI, remainingEMI, financeAmount, emiAmount,
        otpRequired, mobileNo, emiSchedule, flags, chargeSchedule, paymentModes, userName,
        userAddress, nbfcName, deviceName, deviceImage, deviceState, deviceRegState, lockSchedule,
        nachStatus, bankDetails, promoterCode, nbfcId, docs, addonDetails, promoterDmsCode,
        offerIdType);
  }

  /**
   * Stateless once constructed, because the only fields are the delegate adapters, so a single
   * instance can serve repeated reads and writes.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<LoanModel> {

    /**
     * One delegate per property, named after it. Properties of the same declared type get separate
     * fields so that each is looked up under its own name.
     */
    private final TypeAdapter<String> loanidAdapter;
    private final TypeAdapter<String> emiReminderAdapter;
    private final TypeAdapter<String> startDateAdapter;
    private final TypeAdapter<String> endDateAdapter;
    private final TypeAdapter<String> totalEMIAdapter;
    private final TypeAdapter<String> remainingEMIAdapter;
    private final TypeAdapter<String> financeAmountAdapter;
    private final TypeAdapter<String> emiAmountAdapter;
    private final TypeAdapter<Boolean> otpRequiredAdapter;
    private final TypeAdapter<String> mobileNoAdapter;
    private final TypeAdapter<List<EmiSchedule>> emiScheduleAdapter;
    private final TypeAdapter<List<String>> flagsAdapter;
    private final TypeAdapter<List<ChargeSchedule>> chargeScheduleAdapter;
    private final TypeAdapter<List<String>> paymentModesAdapter;
    private final TypeAdapter<String> userNameAdapter;
    private final TypeAdapter<String> userAddressAdapter;
    private final TypeAdapter<String> nbfcNameAdapter;
    private final TypeAdapter<String> deviceNameAdapter;
    private final TypeAdapter<String> deviceImageAdapter;
    private final TypeAdapter<String> deviceStateAdapter;
    private final TypeAdapter<String> deviceRegStateAdapter;
    private final TypeAdapter<String> lockScheduleAdapter;
    private final TypeAdapter<String> nachStatusAdapter;
    private final TypeAdapter<BankDetails> bankDetailsAdapter;
    private final TypeAdapter<String> promoterCodeAdapter;
    private final TypeAdapter<String> nbfcIdAdapter;
    private final TypeAdapter<com.samsung.android.samsungsure.data.repository.remote.Response.Contract> docsAdapter;
    private final TypeAdapter<List<AddonDetails>> addonDetailsAdapter;
    private final TypeAdapter<String> promoterDmsCodeAdapter;
    private final TypeAdapter<String> offerIdTypeAdapter;

    /**
     * Resolves every delegate once, from the Gson passed in, so any adapters registered on that
     * Gson for String, Boolean, the list element types, BankDetails or Contract are the ones used
     * for nested values.
     */
    public GsonTypeAdapter(Gson gson) {
      this.loanidAdapter = gson.getAdapter(String.class);
      this.emiReminderAdapter = gson.getAdapter(String.class);
      this.startDateAdapter = gson.getAdapter(String.class);
      this.endDateAdapter = gson.getAdapter(String.class);
      this.totalEMIAdapter = gson.getAdapter(String.class);
      this.remainingEMIAdapter = gson.getAdapter(String.class);
      this.financeAmountAdapter = gson.getAdapter(String.class);
      this.emiAmountAdapter = gson.getAdapter(String.class);
      // Uses the boxed Boolean type because a TypeAdapter needs a reference type; the primitive
      // property is boxed when written and unboxed when read.
      this.otpRequiredAdapter = gson.getAdapter(Boolean.class);
      this.mobileNoAdapter = gson.getAdapter(String.class);
      // TypeToken.getParameterized returns a wildcard-typed token, so the cast is unchecked; it
      // holds because the token is built from exactly List and the element class named in the
      // field's type.
      this.emiScheduleAdapter = (TypeAdapter<List<EmiSchedule>>) gson.getAdapter(
          TypeToken.getParameterized(List.class, EmiSchedule.class));
      this.flagsAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
      this.chargeScheduleAdapter = (TypeAdapter<List<ChargeSchedule>>) gson.getAdapter(
          TypeToken.getParameterized(List.class, ChargeSchedule.class));
      this.paymentModesAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
      this.userNameAdapter = gson.getAdapter(String.class);
      this.userAddressAdapter = gson.getAdapter(String.class);
      this.nbfcNameAdapter = gson.getAdapter(String.class);
      this.deviceNameAdapter = gson.getAdapter(String.class);
      this.deviceImageAdapter = gson.getAdapter(String.class);
      this.deviceStateAdapter = gson.getAdapter(String.class);
      this.deviceRegStateAdapter = gson.getAdapter(String.class);
      this.lockScheduleAdapter = gson.getAdapter(String.class);
      this.nachStatusAdapter = gson.getAdapter(String.class);
      this.bankDetailsAdapter = gson.getAdapter(BankDetails.class);
      this.promoterCodeAdapter = gson.getAdapter(String.class);
      this.nbfcIdAdapter = gson.getAdapter(String.class);
      this.docsAdapter = gson.getAdapter(
          com.samsung.android.samsungsure.data.repository.remote.Response.Contract.class);
      this.addonDetailsAdapter = (TypeAdapter<List<AddonDetails>>) gson.getAdapter(
          TypeToken.getParameterized(List.class, AddonDetails.class));
      this.promoterDmsCodeAdapter = gson.getAdapter(String.class);
      this.offerIdTypeAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, LoanModel object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Each key string here must match its case label in read exactly, or a written value is
      // skipped as unknown when read back.
      jsonWriter.name("loanid");
      loanidAdapter.write(jsonWriter, object.loanid());
      jsonWriter.name("emiReminder");
      emiReminderAdapter.write(jsonWriter, object.emiReminder());
      jsonWriter.name("startDate");
      startDateAdapter.write(jsonWriter, object.startDate());
      jsonWriter.name("endDate");
      endDateAdapter.write(jsonWriter, object.endDate());
      jsonWriter.name("totalEMI");
      totalEMIAdapter.write(jsonWriter, object.totalEMI());
      jsonWriter.name("remainingEMI");
      remainingEMIAdapter.write(jsonWriter, object.remainingEMI());
      jsonWriter.name("financeAmount");
      financeAmountAdapter.write(jsonWriter, object.financeAmount());
      jsonWriter.name("emiAmount");
      emiAmountAdapter.write(jsonWriter, object.emiAmount());
      jsonWriter.name("otpRequired");
      // Boxes the primitive before handing it to the Boolean delegate, so this key always carries
      // true or false and never null.
      otpRequiredAdapter.write(jsonWriter, object.otpRequired());
      jsonWriter.name("mobileNo");
      mobileNoAdapter.write(jsonWriter, object.mobileNo());
      jsonWriter.name("emiSchedule");
      emiScheduleAdapter.write(jsonWriter, object.emiSchedule());
      jsonWriter.name("flags");
      flagsAdapter.write(jsonWriter, object.flags());
      jsonWriter.name("chargeSchedule");
      chargeScheduleAdapter.write(jsonWriter, object.chargeSchedule());
      jsonWriter.name("paymentModes");
      paymentModesAdapter.write(jsonWriter, object.paymentModes());
      jsonWriter.name("userName");
      userNameAdapter.write(jsonWriter, object.userName());
      jsonWriter.name("userAddress");
      userAddressAdapter.write(jsonWriter, object.userAddress());
      jsonWriter.name("nbfcName");
      nbfcNameAdapter.write(jsonWriter, object.nbfcName());
      jsonWriter.name("deviceName");
      deviceNameAdapter.write(jsonWriter, object.deviceName());
      jsonWriter.name("deviceImage");
      deviceImageAdapter.write(jsonWriter, object.deviceImage());
      jsonWriter.name("deviceState");
      deviceStateAdapter.write(jsonWriter, object.deviceState());
      jsonWriter.name("deviceRegState");
      deviceRegStateAdapter.write(jsonWriter, object.deviceRegState());
      jsonWriter.name("lockSchedule");
      lockScheduleAdapter.write(jsonWriter, object.lockSchedule());
    jsonWriter.name("nachStatus");
    nachStatusAdapter.write(jsonWriter, object.nachStatus());
    jsonWriter.name("bankDetails");
    bankDetailsAdapter.write(jsonWriter, object.bankDetails());
      jsonWriter.name("promoterCode");
      promoterCodeAdapter.write(jsonWriter, object.promoterCode());
    jsonWriter.name("nbfcId");
    nbfcIdAdapter.write(jsonWriter, object.nbfcId());
    jsonWriter.name("docs");
    docsAdapter.write(jsonWriter, object.docs());
      jsonWriter.name("addonDetails");
      addonDetailsAdapter.write(jsonWriter, object.addonDetails());
      jsonWriter.name("promoterDmsCode");
      promoterDmsCodeAdapter.write(jsonWriter, object.promoterDmsCode());
      jsonWriter.name("offerIdType");
      offerIdTypeAdapter.write(jsonWriter, object.offerIdType());
      jsonWriter.endObject();
    }

    @Override
    public LoanModel read(JsonReader jsonReader) throws IOException {
      // Consumes the null token so that the reader is positioned after this value when the caller
      // continues.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Starting values for keys that are absent or null in the JSON: null for objects and lists,
      // false for otpRequired, so absence cannot be told apart from an explicit false.
      String loanid = null;
      String emiReminder = null;
      String startDate = null;
      String endDate = null;
      String totalEMI = null;
      String remainingEMI = null;
      String financeAmount = null;
      String emiAmount = null;
      boolean otpRequired = false;
      String mobileNo = null;
      List<EmiSchedule> emiSchedule = null;
      List<String> flags = null;
      List<ChargeSchedule> chargeSchedule = null;
      List<String> paymentModes = null;
      String userName = null;
      String userAddress = null;
      String nbfcName = null;
      String deviceName = null;
      String deviceImage = null;
      String deviceState = null;
      String deviceRegState = null;
      String lockSchedule = null;
      String nachStatus = null;
      BankDetails bankDetails = null;
      String promoterCode = null;
      String nbfcId = null;
      com.samsung.android.samsungsure.data.repository.remote.Response.Contract docs = null;
      List<AddonDetails> addonDetails = null;
      String promoterDmsCode = null;
    String offerIdType = null;

    // Members may come in any order. If a key repeats, the later value replaces the earlier one;
    // for example {"loanid":"A","loanid":"B"} yields loanid "B".
    while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed here, before any delegate sees it, so the variable keeps its
        // default. This also keeps the Boolean read below from ever returning null, which would
        // otherwise throw when unboxed.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case reads exactly one value and uses continue to go straight to the next member;
        // only names that match no case reach default.
        switch (_name) {
          case "loanid": {
            loanid = loanidAdapter.read(jsonReader);
            continue;
          }
          case "emiReminder": {
            emiReminder = emiReminderAdapter.read(jsonReader);
            continue;
          }
          case "startDate": {
            startDate = startDateAdapter.read(jsonReader);
            continue;
          }
          case "endDate": {
            endDate = endDateAdapter.read(jsonReader);
            continue;
          }
          case "totalEMI": {
            totalEMI = totalEMIAdapter.read(jsonReader);
            continue;
          }
          case "remainingEMI": {
            remainingEMI = remainingEMIAdapter.read(jsonReader);
            continue;
          }
          case "financeAmount": {
            financeAmount = financeAmountAdapter.read(jsonReader);
            continue;
          }
          case "emiAmount": {
            emiAmount = emiAmountAdapter.read(jsonReader);
            continue;
          }
          case "otpRequired": {
            // Auto-unboxing is safe here because null tokens were filtered out before the switch.
            otpRequired = otpRequiredAdapter.read(jsonReader);
            continue;
          }
          case "mobileNo": {
            mobileNo = mobileNoAdapter.read(jsonReader);
            continue;
          }
          case "emiSchedule": {
            emiSchedule = emiScheduleAdapter.read(jsonReader);
            continue;
          }
          case "flags": {
            flags = flagsAdapter.read(jsonReader);
            continue;
          }
          case "chargeSchedule": {
            chargeSchedule = chargeScheduleAdapter.read(jsonReader);
            continue;
          }
          case "paymentModes": {
            paymentModes = paymentModesAdapter.read(jsonReader);
            continue;
          }
          case "userName": {
            userName = userNameAdapter.read(jsonReader);
            continue;
          }
          case "userAddress": {
            userAddress = userAddressAdapter.read(jsonReader);
            continue;
          }
          case "nbfcName": {
            nbfcName = nbfcNameAdapter.read(jsonReader);
            continue;
          }
          case "deviceName": {
            deviceName = deviceNameAdapter.read(jsonReader);
            continue;
          }
          case "deviceImage": {
            deviceImage = deviceImageAdapter.read(jsonReader);
            continue;
          }
          case "deviceState": {
            deviceState = deviceStateAdapter.read(jsonReader);
            continue;
          }
          case "deviceRegState": {
            deviceRegState = deviceRegStateAdapter.read(jsonReader);
            continue;
          }
          case "lockSchedule": {
            lockSchedule = lockScheduleAdapter.read(jsonReader);
            continue;
          }
          case "nachStatus": {
            nachStatus = nachStatusAdapter.read(jsonReader);
            continue;
          }
          case "bankDetails": {
          	  bankDetails = bankDetailsAdapter.read(jsonReader);
          	  continue;
          }
          case "promoterCode": {
          promoterCode = promoterCodeAdapter.read(jsonReader);
          continue;
          }
          case "nbfcId": {
          nbfcId = nbfcIdAdapter.read(jsonReader);
          continue;
          }
          case "docs": {
          docs = docsAdapter.read(jsonReader);
          continue;
          }
          case "addonDetails": {
          addonDetails = addonDetailsAdapter.read(jsonReader);
          continue;
          }
          case "promoterDmsCode": {
          promoterDmsCode = promoterDmsCodeAdapter.read(jsonReader);
          continue;
          }
            case "offerIdType": {
                offerIdType = offerIdTypeAdapter.read(jsonReader);
                continue;
            }
          // Skips the entire value, including any nested object or array, so the reader lands on
          // the next name. Without it, an unknown key would leave its value unread and the next
          // nextName call would fail.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Closes the object; this succeeds only after every member has been consumed by a case or by
      // skipValue.
      jsonReader.endObject();
      // Builds the model from the locals, so any property not seen in the JSON keeps the default
      // set above.
      return new AutoValue_LoanModel(loanid, emiReminder, startDate, endDate, totalEMI,
          remainingEMI, financeAmount, emiAmount, otpRequired, mobileNo, emiSchedule, flags,
          chargeSchedule, paymentModes, userName, userAddress, nbfcName, deviceName, deviceImage,
          deviceState, deviceRegState, lockSchedule, nachStatus, bankDetails, promoterCode, nbfcId, docs,
          addonDetails, promoterDmsCode, offerIdType);
    }
  }

}
