/*
 * Immutable value of six optional string properties, created through its builder and converted by
 * a generated Gson adapter. Every property is @Nullable, so build() succeeds even when no setter
 * was called, and each unset property reads back as null.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class DOModel {

	@Nullable
	public abstract String purchaseState();

	@Nullable
	public abstract String purchaseId();

	@Nullable
	public abstract String orderId();

	@Nullable
	public abstract String loanId();

	@Nullable
	public abstract String DOUrl();

	@Nullable
	public abstract String preDOUrl();

	@NonNull
	public static DOModel.Builder builder() {
		return new $AutoValue_DOModel.Builder();
	}

	/**
	 * A fresh adapter is returned on each call, and the caller's Gson is handed to it.
	 */
	@NonNull
	public static TypeAdapter<DOModel> typeAdapter(@NonNull Gson gson) {
		return new AutoValue_DOModel.GsonTypeAdapter(gson);
	}

	@AutoValue.Builder
	public interface Builder {

		DOModel.Builder purchaseState(String purchaseState);

		DOModel.Builder purchaseId(String purchaseId);

		DOModel.Builder orderId(String orderId);

		DOModel.Builder loanId(String loanId);

		DOModel.Builder DOUrl(String DOUrl);

		DOModel.Builder preDOUrl(String preDOUrl);

		DOModel build();

	}
}
