/*
 * Immutable value type for a user: an optional uid string, an int did and a required list of
 * Loans. Gson decodes it through the generated adapter, which reads each list element with the
 * adapter for Loans.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class UserResponse {

    @NonNull
    public static Builder builder() {
        return new AutoValue_UserResponse.Builder();
    }

    @Nullable
    public abstract String uid();

    /**
     * Primitive int, so it is never null, but the builder must still set it.
     */
    public abstract int did();

    /**
     * Required, so AutoValue rejects null; an empty list is allowed.
     */
    @NonNull
    public abstract List<Loans> loans();

    @NonNull
    public static TypeAdapter<UserResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_UserResponse.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder uid(String uid);

        Builder did(int did);

        Builder loans(List<Loans> loans);

        UserResponse build();

    }
}
