/*
 * Immutable token request body posted by INewUserApiRequest.getToken and serialized through its
 * Gson type adapter.
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * NewUserTokenRequest
 */

@AutoValue
public abstract class NewUserTokenRequest {

    public static Builder builder() {
        return new $AutoValue_NewUserTokenRequest.Builder();
    }

    public static TypeAdapter<NewUserTokenRequest> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_NewUserTokenRequest.GsonTypeAdapter(gson);
    }

    /**
     * SerializedName maps the camelCase accessor to the snake_case key grant_type.
     */
    @SerializedName("grant_type")
    @NonNull
    public abstract String grantType();

    /**
     * The password and username keys match their accessor names; all three fields are required, so
     * build() throws if any is missing or null.
     */
    @SerializedName("password")
    @NonNull
    public abstract String password();

    @SerializedName("username")
    @NonNull
    public abstract String username();

    @AutoValue.Builder
    public interface Builder {
        Builder grantType(String grantType);

        Builder password(String password);

        Builder username(String username);

        NewUserTokenRequest build();
    }
}
