/*
 * Immutable value pairing a configuration response with a header time, created through its builder
 * and converted by a generated Gson adapter. Neither property is @Nullable, so the builder rejects
 * null for either one and build() fails if either was never set.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.samsung.android.samsungsure.data.repository.remote.Response.ConfigResponse;

@AutoValue
public abstract class ConfigHeaderModel {

	@NonNull
	public abstract ConfigResponse configres();

	@NonNull
	public abstract String headertime();

	@NonNull
	public static TypeAdapter<ConfigHeaderModel> typeAdapter(Gson gson) {
		// A new adapter is made on each call, so code that converts often can keep one.
		return new AutoValue_ConfigHeaderModel.GsonTypeAdapter(gson);
	}

	@NonNull
	public static ConfigHeaderModel.Builder builder() {
		return new $AutoValue_ConfigHeaderModel.Builder();
	}

	@AutoValue.Builder
	public interface Builder {

		Builder configres(ConfigResponse configres);

		Builder headertime(String headertime);

		ConfigHeaderModel build();
	}


}
