/*
 * Snapshot of a device and its loan: owner details, device and registration state, repayment
 * figures, lender identifiers, and nested bank details, documents and EMI and charge schedules.
 * Values are built either through Builder or by the Gson adapter from typeAdapter. Nested values
 * use the types BankDetails, Contract, EmiSchedule, ChargeSchedule and AddonDetails. No property
 * is marked @Nullable, so under AutoValue's rules every one must be set, with a non-null value for
 * object types, before build() succeeds.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class DeviceResponse {
    public abstract String loanId();

    public abstract String userName();

    public abstract String userAddress();

    public abstract String deviceName();

    public abstract String deviceImage();

    public abstract String deviceState();

    public abstract String lockSchedule();

    public abstract String deviceRegState();

    public abstract List<String> flags();

    /**
     * otpRequired is a primitive boolean, so it has no absent state and must be set explicitly in
     * the builder.
     */
    public abstract boolean otpRequired();

    public abstract List<String> paymentModes();

    public abstract String emiReminder();

    public abstract String mobileNo();

    public abstract String offerIdType();

    /**
     * emiAmount, financeAmount, remainingEMI and totalEMI are strings, unlike the int amount in
     * EmiSchedule and ChargeSchedule, so any arithmetic on them needs parsing first.
     */
    public abstract String emiAmount();

    public abstract String financeAmount();

    public abstract String remainingEMI();

    public abstract String totalEMI();

    /**
     * startDate and endDate are kept as unparsed text.
     */
    public abstract String startDate();

    public abstract String endDate();

    public abstract String nbfcId();

    public abstract String nbfcName();

    public abstract String nachStatus();

    public abstract List<AddonDetails> addonDetails();

    public abstract BankDetails bankDetails();

    /**
     * docs returns a Contract whose Agreement may itself be null, even though docs is required.
     */
    public abstract Contract docs();

    /**
     * Both schedule lists are required. An empty list satisfies that; a null one does not.
     */
    public abstract List<EmiSchedule> emiSchedule();

    public abstract List<ChargeSchedule> chargeSchedule();

    public abstract String promoterCode();

    public abstract String promoterDmsCode();

    @AutoValue.Builder
    public interface Builder {
        Builder loanId(String value);

        Builder userName(String value);

        Builder userAddress(String value);

        Builder deviceName(String value);

        Builder deviceImage(String value);

        Builder deviceState(String value);

        Builder lockSchedule(String value);

        Builder deviceRegState(String value);

        Builder flags(List<String> value);

        Builder otpRequired(boolean value);

        Builder paymentModes(List<String> value);

        Builder emiReminder(String value);

        Builder mobileNo(String value);

        Builder offerIdType(String value);

        Builder emiAmount(String value);

        Builder financeAmount(String value);

        Builder remainingEMI(String value);

        Builder totalEMI(String value);

        Builder startDate(String value);

        Builder endDate(String value);

        Builder nbfcId(String value);

        Builder nbfcName(String value);

        Builder nachStatus(String value);

        Builder addonDetails(List<AddonDetails> value);

        Builder bankDetails(BankDetails value);

        Builder docs(Contract value);

        Builder emiSchedule(List<EmiSchedule> value);

        Builder chargeSchedule(List<ChargeSchedule> value);

        Builder promoterCode(String value);

        Builder promoterDmsCode(String value);

        DeviceResponse build();
    }

    public static Builder builder() {
        return new AutoValue_DeviceResponse.Builder();
    }

    public static TypeAdapter<DeviceResponse> typeAdapter(Gson gson) {
        return new AutoValue_DeviceResponse.GsonTypeAdapter(gson);
    }
}
