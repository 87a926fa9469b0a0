/*
 * Immutable value holding an int code and a header time string, created through its builder and
 * converted by a generated Gson adapter. build() fails if either was never set, and a null header
 * time is rejected.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class HeaderModel {

	public abstract int code();


	@NonNull
	public abstract String headertime();


	@NonNull
	public static Builder builder() {
		return new $AutoValue_HeaderModel.Builder();
	}

	@NonNull
	public static TypeAdapter<HeaderModel> typeAdapter(@NonNull Gson gson) {
		return new AutoValue_HeaderModel.GsonTypeAdapter(gson);
	}

	@AutoValue.Builder
	public interface Builder {

		HeaderModel.Builder code(int code);


		HeaderModel.Builder headertime(String headertime);


		HeaderModel build();

	}
}
