/*
 * Immutable value carrying one flag for whether a firmware update is required, created through its
 * builder and converted by a generated Gson adapter. As a primitive boolean the flag can't be
 * null, but build() still fails if it was never set.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class FirmwareCheckModel  {
	
	@NonNull
	public abstract boolean firmwareUpdateRequired();
	
	public static Builder builder() {
		return new $AutoValue_FirmwareCheckModel.Builder();
	}
	
	@AutoValue.Builder
	public interface Builder {
		
		Builder firmwareUpdateRequired(boolean firmwareUpdateRequired);
		
		FirmwareCheckModel build();
	}
	
	public static TypeAdapter<FirmwareCheckModel> typeAdapter(@NonNull Gson gson) {
		return new AutoValue_FirmwareCheckModel.GsonTypeAdapter(gson);
	}
	
	
}
