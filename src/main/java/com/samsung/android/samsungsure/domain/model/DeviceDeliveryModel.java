/*
 * Immutable value holding an optional header time, an int error code and a required error message,
 * created through its builder and converted by a generated Gson adapter. build() fails unless
 * errCode and errMsg were both set, while headerTime may stay null.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class DeviceDeliveryModel {

	@Nullable
	public abstract String headerTime();

	/**
	 * As an int, this property can never be null, but it must still be given to the builder before
	 * build().
	 */
	@NonNull
	public abstract int errCode();

	@NonNull
	public abstract String errMsg();

	@NonNull
	public static DeviceDeliveryModel.Builder builder() {
		return new $AutoValue_DeviceDeliveryModel.Builder();
	}

	@NonNull
	public static TypeAdapter<DeviceDeliveryModel> typeAdapter(@NonNull Gson gson) {
		return new AutoValue_DeviceDeliveryModel.GsonTypeAdapter(gson);
	}

	@AutoValue.Builder
	public interface Builder {
		
		/**
		 * The setter's method name picks the property, not its parameter name.
		 */
		DeviceDeliveryModel.Builder headerTime(String deviceResponse);
		
		DeviceDeliveryModel.Builder errCode(int errorCode);
		
		DeviceDeliveryModel.Builder errMsg(String errorMessage);

		DeviceDeliveryModel build();
	}
}
