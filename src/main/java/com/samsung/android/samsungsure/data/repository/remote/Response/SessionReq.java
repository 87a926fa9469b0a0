/*
 * Immutable value type carrying the four strings of a session request: grant type, client id,
 * username and password. All four are required, so AutoValue rejects null for any of them, and
 * typeAdapter lets Gson write it as JSON keyed by property name.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class SessionReq {

    public static Builder builder() {
        return new AutoValue_SessionReq.Builder();
    }

    public abstract String grantType();

    public abstract String clientId();

    public abstract String username();

    public abstract String password();

    public static TypeAdapter<SessionReq> typeAdapter(Gson gson) {
        return new AutoValue_SessionReq.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder grantType(String grantType);

        Builder clientId(String clientId);

        Builder username(String username);

        Builder password(String password);

        SessionReq build();

    }
}
