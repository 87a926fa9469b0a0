/*
 * Immutable snapshot of one loan with 30 properties: device and loan details kept as strings, an
 * OTP flag, charge and EMI schedules, documents, bank details, and lists of payment modes, flags
 * and add-ons. It is created through its builder and converted by a generated Gson adapter, and
 * DeviceHeaderModel holds one as its device response. Only deviceState, otpRequired, nachStatus
 * and paymentModes are required. build() fails if any of those four was never set, and the other
 * 26 may stay null.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.samsung.android.samsungsure.data.repository.remote.Response.BankDetails;
import com.samsung.android.samsungsure.data.repository.remote.Response.ChargeSchedule;

import java.util.List;

@AutoValue
public abstract class LoanModel {

	@NonNull
	public abstract String deviceState();

	@Nullable
	public abstract String deviceName();

	@Nullable
	public abstract String deviceImage();

	@Nullable
	public abstract String loanid();

	@Nullable
	public abstract String startDate();

	@Nullable
	public abstract String endDate();

	/**
	 * Counts and amounts are held as strings, so any arithmetic needs parsing first and must
	 * handle null.
	 */
	@Nullable
	public abstract String remainingEMI();

	@Nullable
	public abstract String totalEMI();

	@Nullable
	public abstract String emiAmount();

	@Nullable
	public abstract String nbfcId();

	@Nullable
	public abstract String nbfcName();

	@Nullable
	public abstract String lockSchedule();

	@Nullable
	public abstract String deviceRegState();

	@Nullable
	public abstract String offerIdType();

	@Nullable
	public abstract String financeAmount();

	@Nullable
	public abstract String userAddress();

	@Nullable
	public abstract String mobileNo();

	@Nullable
	public abstract String userName();

	@Nullable
	public abstract String promoterCode();

	@Nullable
	public abstract String promoterDmsCode();

	@Nullable
	public abstract String emiReminder();

	@NonNull
	public abstract boolean otpRequired();

	@NonNull
	public abstract String nachStatus();

	/**
	 * Null here means the list was not set, which callers should treat apart from an empty list.
	 */
	@Nullable
	public abstract List<ChargeSchedule> chargeSchedule();

	@Nullable
	public abstract List<EmiSchedule> emiSchedule();

	/**
	 * docs uses the Contract type from the remote response package, not the Contract in this
	 * package. The full name keeps the two apart.
	 */
	@Nullable
	public abstract com.samsung.android.samsungsure.data.repository.remote.Response.Contract docs();

	@Nullable
	public abstract BankDetails bankDetails();

	/**
	 * Unlike the other lists, paymentModes is required: the builder rejects null, though an empty
	 * list is accepted.
	 */
	@NonNull
	public abstract List<String> paymentModes();

	@Nullable
	public abstract List<String> flags();

	@Nullable
	public abstract List<AddonDetails> addonDetails();


	@NonNull
	public static Builder builder() {
		return new $AutoValue_LoanModel.Builder();
	}

	public static TypeAdapter<LoanModel> typeAdapter(Gson gson) {
		return new AutoValue_LoanModel.GsonTypeAdapter(gson);
	}

	@AutoValue.Builder
	public interface Builder {

		Builder deviceState(String deviceState);

		Builder deviceName(String deviceName);

		Builder deviceImage(String deviceImage);

		Builder loanid(String loanid);

		/**
		 * For these setters the method name picks the property and the shared loanid parameter
		 * name has no effect, so startDate(x) sets startDate.
		 */
		Builder startDate(String loanid);

		Builder endDate(String loanid);

		Builder remainingEMI(String loanid);

		Builder totalEMI(String loanid);

		Builder emiAmount(String loanid);

		Builder nbfcId(String loanid);

		Builder nbfcName(String loanid);

		Builder lockSchedule(String loanid);

		Builder deviceRegState(String loanid);

		Builder offerIdType(String loanid);

		Builder financeAmount(String loanid);

		Builder userAddress(String loanid);

		Builder mobileNo(String loanid);

		Builder userName(String loanid);

		Builder promoterCode(String loanid);

		Builder promoterDmsCode(String loanid);

		Builder emiReminder(String loanid);

		/**
		 * The flag is primitive, so it must be set before build() even though false would be a
		 * natural default.
		 */
		Builder otpRequired(boolean loanid);

		Builder nachStatus(String nachStatus);

		Builder chargeSchedule(List<ChargeSchedule> chargeSchedule);

		Builder emiSchedule(List<EmiSchedule> emiSchedule);

		Builder docs(com.samsung.android.samsungsure.data.repository.remote.Response.Contract loanContract);

		Builder bankDetails(BankDetails bankDetails);

		Builder paymentModes(List<String> paymentModes);

		Builder flags(List<String> stringList);

		Builder addonDetails(List<AddonDetails> addonDetails);


		LoanModel build();
	}
}
