/*
 * Immutable user value with an int did, an optional uid and a list of loans, built by the builder
 * or by Gson through the generated adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.samsung.android.samsungsure.data.repository.remote.Response.Loans;

import java.util.List;

@AutoValue
public abstract class UserModel {

    public abstract int did();

    @Nullable
    public abstract String uid();

    /**
     * Required: build() throws if loans is unset and null is rejected, so an empty list is needed
     * when there are none.
     */
    @NonNull
    public abstract List<Loans> loans();

    @NonNull
    public static Builder builder() {
        return new AutoValue_UserModel.Builder();
    }

    @NonNull
    public static TypeAdapter<UserModel> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_UserModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder did(int did);

        Builder uid(String uid);

        Builder loans(List<Loans> loans);

        UserModel build();
    }
}
