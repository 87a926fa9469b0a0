/*
 * Maps a device and loan record of thirty properties between JSON and instances of this class,
 * using Gson's streaming API. The constructor only forwards its arguments, in order, to
 * $AutoValue_DeviceResponse. GsonTypeAdapter looks up one delegate adapter per property from the
 * Gson instance it is built with and keeps them in final fields. Its write method emits every
 * property as a named member of a single JSON object. Its read method walks the members of such an
 * object into local variables and passes them to the constructor. The member names used in write
 * and in read must stay identical for a written object to read back with the same values.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Apart from its nested adapter it declares only a constructor; write reads the stored values back
 * through DeviceResponse accessors such as loanId().
 */
final class AutoValue_DeviceResponse extends $AutoValue_DeviceResponse {

  /**
   * Arguments are positional and must keep the same order here, in the super call and in the call
   * at the end of read; twenty-two of them are String, so swapping two of those still compiles but
   * silently exchanges their values.
   */
  public AutoValue_DeviceResponse(
      String loanId,
      String nbfcName,
      String nbfcId,
      String emiReminder,
      String startDate,
      String endDate,
      String totalEMI,
      String remainingEMI,
      String financeAmount,
      String emiAmount,
      boolean otpRequired,
      String mobileNo,
      List<EmiSchedule> emiSchedule,
      List<String> flags,
      List<ChargeSchedule> chargeSchedule,
      String userName,
      String userAddress,
      String deviceName,
      String deviceImage,
      String deviceState,
      String deviceRegState,
      String lockSchedule,
      String nachStatus,
      BankDetails bankDetails,
      String promoterCode,
      List<String> paymentModes,
      Contract docs,
      String promoterDmsCode,
      String offerIdType,
      List<AddonDetails> addonDetails) {
    // Every argument is passed through unchanged; this class adds no checks of its own.
    super(
        loanId,
        nbfcName,
        nbfcId,
        emiReminder,
        startDate,
        endDate,
        totalEMI,
        remainingEMI,
        financeAmount,
        emiAmount,
        otpRequired,
        mobileNo,
        emiSchedule,
        flags,
        chargeSchedule,
        userName,
        userAddress,
        deviceName,
        deviceImage,
        deviceState,
        deviceRegState,
        lockSchedule,
        nachStatus,
        bankDetails,
        promoterCode,
        paymentModes,
        docs,
        promoterDmsCode,
        offerIdType,
        addonDetails);
  }

  /**
   * Delegates each property to an adapter looked up once in the constructor, so write and read do
   * no type lookup per call. Build it with the Gson instance whose registered adapters should
   * apply to nested types such as EmiSchedule, BankDetails and Contract.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<DeviceResponse> {
    /**
     * One final delegate per property, named after the property it serves; fields that share a
     * declared type are still looked up separately.
     */
    private final TypeAdapter<String> loanIdAdapter;
    private final TypeAdapter<String> nbfcNameAdapter;
    private final TypeAdapter<String> nbfcIdAdapter;
    private final TypeAdapter<String> emiReminderAdapter;
    private final TypeAdapter<String> startDateAdapter;
    private final TypeAdapter<String> endDateAdapter;
    private final TypeAdapter<String> totalEMIAdapter;
    private final TypeAdapter<String> remainingEMIAdapter;
    private final TypeAdapter<String> financeAmountAdapter;
    private final TypeAdapter<String> emiAmountAdapter;
    /**
     * Declared as Boolean because Gson adapters work on objects; read unboxes its result into the
     * primitive otpRequired local.
     */
    private final TypeAdapter<Boolean> otpRequiredAdapter;
    private final TypeAdapter<String> mobileNoAdapter;
    private final TypeAdapter<List<EmiSchedule>> emiScheduleAdapter;
    private final TypeAdapter<List<String>> flagsAdapter;
    private final TypeAdapter<List<ChargeSchedule>> chargeScheduleAdapter;
    private final TypeAdapter<String> userNameAdapter;
    private final TypeAdapter<String> userAddressAdapter;
    private final TypeAdapter<String> deviceNameAdapter;
    private final TypeAdapter<String> deviceImageAdapter;
    private final TypeAdapter<String> deviceStateAdapter;
    private final TypeAdapter<String> deviceRegStateAdapter;
    private final TypeAdapter<String> lockScheduleAdapter;
    private final TypeAdapter<String> nachStatusAdapter;
    private final TypeAdapter<BankDetails> bankDetailsAdapter;
    private final TypeAdapter<String> promoterCodeAdapter;
    private final TypeAdapter<List<String>> paymentModesAdapter;
    private final TypeAdapter<Contract> docsAdapter;
    private final TypeAdapter<String> promoterDmsCodeAdapter;
    private final TypeAdapter<String> offerIdTypeAdapter;
    private final TypeAdapter<List<AddonDetails>> addonDetailsAdapter;

    /**
     * The warning is suppressed for the casts on the list adapters: getAdapter with a token from
     * TypeToken.getParameterized does not carry the List element type statically, so casting to
     * TypeAdapter<List<...>> is unchecked.
     */
    @SuppressWarnings("unchecked")
    public GsonTypeAdapter(Gson gson) {
      // All String delegates come from getAdapter(String.class) on the same Gson instance, so a
      // String adapter registered on that instance applies to every one of them.
      this.loanIdAdapter = gson.getAdapter(String.class);
      this.nbfcNameAdapter = gson.getAdapter(String.class);
      this.nbfcIdAdapter = gson.getAdapter(String.class);
      this.emiReminderAdapter = gson.getAdapter(String.class);
      this.startDateAdapter = gson.getAdapter(String.class);
      this.endDateAdapter = gson.getAdapter(String.class);
      this.totalEMIAdapter = gson.getAdapter(String.class);
      this.remainingEMIAdapter = gson.getAdapter(String.class);
      this.financeAmountAdapter = gson.getAdapter(String.class);
      this.emiAmountAdapter = gson.getAdapter(String.class);
      this.otpRequiredAdapter = gson.getAdapter(Boolean.class);
      this.mobileNoAdapter = gson.getAdapter(String.class);
      // The token describes List<EmiSchedule>, so the collection adapter reads each array element
      // with the EmiSchedule adapter instead of producing untyped maps; the other list fields
      // follow the same pattern.
      this.emiScheduleAdapter = (TypeAdapter<List<EmiSchedule>>)
          gson.getAdapter(TypeToken.getParameterized(List.class, EmiSchedule.class));
      this.flagsAdapter = (TypeAdapter<List<String>>)
          gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
      this.chargeScheduleAdapter = (TypeAdapter<List<ChargeSchedule>>)
          gson.getAdapter(TypeToken.getParameterized(List.class, ChargeSchedule.class));
      this.userNameAdapter = gson.getAdapter(String.class);
      this.userAddressAdapter = gson.getAdapter(String.class);
      this.deviceNameAdapter = gson.getAdapter(String.class);
      this.deviceImageAdapter = gson.getAdapter(String.class);
      this.deviceStateAdapter = gson.getAdapter(String.class);
      this.deviceRegStateAdapter = gson.getAdapter(String.class);
      this.lockScheduleAdapter = gson.getAdapter(String.class);
      this.nachStatusAdapter = gson.getAdapter(String.class);
      // BankDetails here and Contract for docs are resolved by class, so they use whatever adapter
      // the Gson instance holds for those types.
      this.bankDetailsAdapter = gson.getAdapter(BankDetails.class);
      this.promoterCodeAdapter = gson.getAdapter(String.class);
      this.paymentModesAdapter = (TypeAdapter<List<String>>)
          gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
      this.docsAdapter = gson.getAdapter(Contract.class);
      this.promoterDmsCodeAdapter = gson.getAdapter(String.class);
      this.offerIdTypeAdapter = gson.getAdapter(String.class);
      this.addonDetailsAdapter = (TypeAdapter<List<AddonDetails>>)
          gson.getAdapter(TypeToken.getParameterized(List.class, AddonDetails.class));
    }

    @Override
    public void write(JsonWriter jsonWriter, DeviceResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Members are written in a fixed order, each name() followed by exactly one delegate write;
      // JsonWriter needs a value after every name, so keeping a name() while dropping its write
      // makes the next name() call fail.
      jsonWriter.beginObject();
      jsonWriter.name("loanId");
      // A null property is still handed to its delegate, which writes JSON null; whether that name
      // and null appear in the output depends on the writer's serializeNulls setting.
      loanIdAdapter.write(jsonWriter, object.loanId());
      jsonWriter.name("nbfcName");
      nbfcNameAdapter.write(jsonWriter, object.nbfcName());
      jsonWriter.name("nbfcId");
      nbfcIdAdapter.write(jsonWriter, object.nbfcId());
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
      otpRequiredAdapter.write(jsonWriter, object.otpRequired());
      jsonWriter.name("mobileNo");
      mobileNoAdapter.write(jsonWriter, object.mobileNo());
      jsonWriter.name("emiSchedule");
      // List properties are written as JSON arrays by their collection delegates, each element
      // through the adapter for its element type.
      emiScheduleAdapter.write(jsonWriter, object.emiSchedule());
      jsonWriter.name("flags");
      flagsAdapter.write(jsonWriter, object.flags());
      jsonWriter.name("chargeSchedule");
      chargeScheduleAdapter.write(jsonWriter, object.chargeSchedule());
      jsonWriter.name("userName");
      userNameAdapter.write(jsonWriter, object.userName());
      jsonWriter.name("userAddress");
      userAddressAdapter.write(jsonWriter, object.userAddress());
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
      jsonWriter.name("paymentModes");
      paymentModesAdapter.write(jsonWriter, object.paymentModes());
      jsonWriter.name("docs");
      docsAdapter.write(jsonWriter, object.docs());
      jsonWriter.name("promoterDmsCode");
      promoterDmsCodeAdapter.write(jsonWriter, object.promoterDmsCode());
      jsonWriter.name("offerIdType");
      offerIdTypeAdapter.write(jsonWriter, object.offerIdType());
      jsonWriter.name("addonDetails");
      addonDetailsAdapter.write(jsonWriter, object.addonDetails());
      // Closes the object after all thirty members; write never writes a partial object unless a
      // delegate throws.
      jsonWriter.endObject();
    }

    @Override
    public DeviceResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // beginObject throws if the next token is not the start of an object, such as an array or a
      // string, so a malformed value fails here before any property is read.
      jsonReader.beginObject();
      // Every property starts at its default, null or false for otpRequired, so an absent member
      // keeps that default; nothing here rejects input that lacks a member.
      String loanId = null;
      String nbfcName = null;
      String nbfcId = null;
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
      String userName = null;
      String userAddress = null;
      String deviceName = null;
      String deviceImage = null;
      String deviceState = null;
      String deviceRegState = null;
      String lockSchedule = null;
      String nachStatus = null;
      BankDetails bankDetails = null;
      String promoterCode = null;
      List<String> paymentModes = null;
      Contract docs = null;
      String promoterDmsCode = null;
      String offerIdType = null;
      List<AddonDetails> addonDetails = null;
      // Members may come in any order; names are matched exactly and case-sensitively, and a name
      // that appears twice keeps the value read last.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped, which leaves the local at its default; this keeps
        // the unboxing at otpRequired from throwing, so "otpRequired": null reads as false, the
        // same as a missing member.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "loanId": {
            loanId = loanIdAdapter.read(jsonReader);
            break;
          }
          case "nbfcName": {
            nbfcName = nbfcNameAdapter.read(jsonReader);
            break;
          }
          case "nbfcId": {
            nbfcId = nbfcIdAdapter.read(jsonReader);
            break;
          }
          case "emiReminder": {
            emiReminder = emiReminderAdapter.read(jsonReader);
            break;
          }
          case "startDate": {
            startDate = startDateAdapter.read(jsonReader);
            break;
          }
          case "endDate": {
            endDate = endDateAdapter.read(jsonReader);
            break;
          }
          case "totalEMI": {
            totalEMI = totalEMIAdapter.read(jsonReader);
            break;
          }
          case "remainingEMI": {
            remainingEMI = remainingEMIAdapter.read(jsonReader);
            break;
          }
          case "financeAmount": {
            financeAmount = financeAmountAdapter.read(jsonReader);
            break;
          }
          case "emiAmount": {
            emiAmount = emiAmountAdapter.read(jsonReader);
            break;
          }
          case "otpRequired": {
            // Unboxing relies on the delegate returning a non-null Boolean for a non-null JSON
            // value.
            otpRequired = otpRequiredAdapter.read(jsonReader);
            break;
          }
          case "mobileNo": {
            mobileNo = mobileNoAdapter.read(jsonReader);
            break;
          }
          case "emiSchedule": {
            emiSchedule = emiScheduleAdapter.read(jsonReader);
            break;
          }
          case "flags": {
            flags = flagsAdapter.read(jsonReader);
            break;
          }
          case "chargeSchedule": {
            chargeSchedule = chargeScheduleAdapter.read(jsonReader);
            break;
          }
          case "userName": {
            userName = userNameAdapter.read(jsonReader);
            break;
          }
          case "userAddress": {
            userAddress = userAddressAdapter.read(jsonReader);
            break;
          }
          case "deviceName": {
            deviceName = deviceNameAdapter.read(jsonReader);
            break;
          }
          case "deviceImage": {
            deviceImage = deviceImageAdapter.read(jsonReader);
            break;
          }
          case "deviceState": {
            deviceState = deviceStateAdapter.read(jsonReader);
            break;
          }
          case "deviceRegState": {
            deviceRegState = deviceRegStateAdapter.read(jsonReader);
            break;
          }
          case "lockSchedule": {
            lockSchedule = lockScheduleAdapter.read(jsonReader);
            break;
          }
          case "nachStatus": {
            nachStatus = nachStatusAdapter.read(jsonReader);
            break;
          }
          case "bankDetails": {
            bankDetails = bankDetailsAdapter.read(jsonReader);
            break;
          }
          case "promoterCode": {
            promoterCode = promoterCodeAdapter.read(jsonReader);
            break;
          }
          case "paymentModes": {
            paymentModes = paymentModesAdapter.read(jsonReader);
            break;
          }
          case "docs": {
            docs = docsAdapter.read(jsonReader);
            break;
          }
          case "promoterDmsCode": {
            promoterDmsCode = promoterDmsCodeAdapter.read(jsonReader);
            break;
          }
          case "offerIdType": {
            offerIdType = offerIdTypeAdapter.read(jsonReader);
            break;
          }
          case "addonDetails": {
            addonDetails = addonDetailsAdapter.read(jsonReader);
            break;
          }
          // Unrecognised members are skipped whole, nested objects or arrays included, so extra
          // members in the input do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the reader sits just after this object, which a surrounding
      // adapter needs in order to continue with the next value.
      jsonReader.endObject();
      // Builds the result from the locals in constructor order. For
      // {"loanId":"L1","otpRequired":null,"extra":[1,2]} the result has loanId "L1" and
      // otpRequired false, and every other property is null.
      return new AutoValue_DeviceResponse(
          loanId,
          nbfcName,
          nbfcId,
          emiReminder,
          startDate,
          endDate,
          totalEMI,
          remainingEMI,
          financeAmount,
          emiAmount,
          otpRequired,
          mobileNo,
          emiSchedule,
          flags,
          chargeSchedule,
          userName,
          userAddress,
          deviceName,
          deviceImage,
          deviceState,
          deviceRegState,
          lockSchedule,
          nachStatus,
          bankDetails,
          promoterCode,
          paymentModes,
          docs,
          promoterDmsCode,
          offerIdType,
          addonDetails);
    }
  }
}
