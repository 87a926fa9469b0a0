/*
 * Token-style reply with the keys access_token, expires_in, token_type and scope. Each key is
 * pinned by @SerializedName, so the snake_case JSON names stay fixed whatever the methods are
 * called.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class NewUserResponse {

    public static Builder builder() {
        return new AutoValue_NewUserResponse.Builder();
    }
    @SerializedName("access_token")
    @Nullable
    public abstract String access_token();

    @SerializedName("expires_in")
    public abstract int expires_in();

    @SerializedName("token_type")
    @Nullable
    public abstract String token_type();

    @SerializedName("scope")
    @Nullable
    public abstract String scope();

    @AutoValue.Builder
    public interface Builder{
        /**
         * The builder setters are named after the snake_case properties, so calling code uses
         * access_token(...) rather than a camel-case form.
         */
        Builder access_token(String value);
        Builder expires_in(int value);
        Builder token_type(String value);
        Builder scope(String value);

        NewUserResponse build();
    }

    public static TypeAdapter<NewUserResponse> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_NewUserResponse.GsonTypeAdapter(gson);
    }
}
