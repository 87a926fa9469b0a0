/*
 * Immutable value carrying a token together with a user id, created by the builder or read from
 * JSON by Gson via the generated adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TokenResponseModel {
    public abstract String token();

    public abstract String userId();

    public static Builder builder() {
        return new AutoValue_TokenResponseModel.Builder();
    }

    public static TypeAdapter<TokenResponseModel> typeAdapter(Gson gson) {
        return new AutoValue_TokenResponseModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {
        Builder token(String token);

        /**
         * Both properties are required and non-null; build() throws if either setter was skipped.
         */
        Builder userId(String userId);

        TokenResponseModel build();
    }
}
