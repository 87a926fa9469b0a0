/*
 * Immutable error value with a description string and an int error, created through its builder
 * and converted by a generated Gson adapter. build() fails unless both were set, and a null
 * description is rejected.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class OAuthError {

	@NonNull
	public abstract String error_description();

	@NonNull
	public abstract int error();

	@NonNull
	public static Builder builder() {
		return new $AutoValue_OAuthError.Builder();
	}

	@NonNull
	public static TypeAdapter<OAuthError> typeAdapter(@NonNull Gson gson) {
		return new AutoValue_OAuthError.GsonTypeAdapter(gson);
	}

	@AutoValue.Builder
	public interface Builder {
		
		Builder error_description(String error_description);
		
		Builder error(int error);
		
		OAuthError build();
	}
}
