/*
 * Immutable pairing of a UserModel with a headertime string, created by the builder or
 * deserialized by Gson via the generated type adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UserHeaderModel {
    /**
     * Required: build() throws if the nested UserModel or headertime is unset, and null is
     * rejected for both.
     */
    @NonNull
    public abstract UserModel userModel();

    @NonNull
    public abstract String headertime();

    @NonNull
    public static Builder builder() {
        return new AutoValue_UserHeaderModel.Builder();
    }

    @NonNull
    public static TypeAdapter<UserHeaderModel> typeAdapter(Gson gson) {
        return new AutoValue_UserHeaderModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder userModel(UserModel userModel);

        Builder headertime(String headertime);

        UserHeaderModel build();
    }
}
