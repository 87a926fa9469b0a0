/*
 * Immutable value holding a purchase state, a purchase id and three lists: document names,
 * document data and data types. It is created through its builder and converted by a generated
 * Gson adapter. No property is @Nullable, so the builder rejects null for any of them and build()
 * fails if any of the five is missing.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;

@AutoValue
public abstract class LoanAgreementModel {

	/**
	 * Kinds of content an agreement entry can hold, used as the element type of
	 * agreementdataTypes.
	 */
	public enum AgreementDataTypeEnum {
		HTML,
		TEXT,
		PDF
	}

	public abstract String purchaseState();

	public abstract String purchaseId();

	public abstract ArrayList<String> agreementDocNames();

	public abstract ArrayList<String> agreementdatas();

	public abstract ArrayList<AgreementDataTypeEnum> agreementdataTypes();

	public static Builder builder() {
		return new $AutoValue_LoanAgreementModel.Builder();
	}

	public static TypeAdapter<LoanAgreementModel> typeAdapter(Gson gson) {
		return new AutoValue_LoanAgreementModel.GsonTypeAdapter(gson);
	}

	@AutoValue.Builder
	public interface Builder {

		Builder purchaseState(String purchaseState);

		Builder purchaseId(String purchaseId);

		Builder agreementDocNames(ArrayList<String> agreementDocNames);

		Builder agreementdatas(ArrayList<String> agreementdatas);

		Builder agreementdataTypes(ArrayList<AgreementDataTypeEnum> agreementdataTypes);

		LoanAgreementModel build();
	}
}
