/*
 * Immutable value type pairing an access token with a user id; both strings are required, so a
 * null for either fails at build() or during Gson decoding.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class TokenResponse {

    public abstract String accessToken();

    public abstract String userId();

    public static Builder builder() {
        return new AutoValue_TokenResponse.Builder();
    }

    public static TypeAdapter<TokenResponse> typeAdapter(Gson gson) {
        return new AutoValue_TokenResponse.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder accessToken(String accessToken);

        Builder userId(String userId);

        TokenResponse build();
    }
}
