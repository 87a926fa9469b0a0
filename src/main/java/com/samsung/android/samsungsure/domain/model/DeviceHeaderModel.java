/*
 * Immutable value pairing a loan model with a header time, created through its builder and
 * converted by a generated Gson adapter. Neither property is @Nullable, so setting either to null
 * is rejected, and build() fails if either was never set.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class DeviceHeaderModel {

	@NonNull
	public abstract LoanModel deviceResponse();

	@NonNull
	public abstract String headertime();

	@NonNull
	public static DeviceHeaderModel.Builder builder() {
		return new $AutoValue_DeviceHeaderModel.Builder();
	}

	@NonNull
	public static TypeAdapter<DeviceHeaderModel> typeAdapter(Gson gson) {
		return new AutoValue_DeviceHeaderModel.GsonTypeAdapter(gson);
	}

	@AutoValue.Builder
	public interface Builder {

		Builder deviceResponse(LoanModel deviceResponse);

		Builder headertime(String headertime);

		DeviceHeaderModel build();
	}
}
