/*
 * Immutable notification value with a title, a body and an int id, created through an
 * abstract-class builder and converted by a generated Gson adapter. The title and body have no
 * @Nullable, so the builder rejects null for them. build() fails if any of the three, the int id
 * included, was never set.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class DueNotification {

	public abstract String notificationTitle();

	public abstract String notificationBody();

	public abstract int notificationId();

	public static Builder builder() {
		return new $AutoValue_DueNotification.Builder();
	}

	@NonNull
	public static TypeAdapter<DueNotification> typeAdapter(Gson gson) {
		return new AutoValue_DueNotification.GsonTypeAdapter(gson);
	}

	@AutoValue.Builder
	public static abstract class Builder {

		public abstract Builder notificationTitle(String notificationTitle);

		public abstract Builder notificationBody(String notificationBody);

		public abstract Builder notificationId(int notificationId);

		public abstract DueNotification build();

	}


}
