/*
 * Immutable value holding one optional agreement, created through its builder and converted by a
 * generated Gson adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Contract {

	@Nullable
	public abstract Agreement agreement();

	public static TypeAdapter<Contract> typeAdapter(Gson gson) {
		return new AutoValue_Contract.GsonTypeAdapter(gson);
	}

	@NonNull
	public static Contract.Builder builder() {
		return new $AutoValue_Contract.Builder();
	}

	@AutoValue.Builder
	public interface Builder {
		/**
		 * The agreement may be left unset or null, and agreement() then returns null. The setter's
		 * method name, not its parameter name, picks the property it sets.
		 */
		Builder agreement(Agreement loans);

		Contract build();
	}

}
