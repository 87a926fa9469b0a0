/*
 * Immutable value type holding the single required token string of a session reply; AutoValue
 * rejects null, so a reply without a token fails to decode.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class SessionRes {

    public static Builder builder() {
        return new AutoValue_SessionRes.Builder();
    }

    public abstract String token();

    public static TypeAdapter<SessionRes> typeAdapter(Gson gson) {
        return new AutoValue_SessionRes.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder token(String token);

        SessionRes build();

    }
}
