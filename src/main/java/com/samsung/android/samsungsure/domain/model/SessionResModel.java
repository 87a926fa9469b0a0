/*
 * Immutable single-token response value, built directly or created from JSON by Gson through the
 * generated type adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class SessionResModel {

    public abstract String token();

    public static Builder builder() {
        return new AutoValue_SessionResModel.Builder();
    }

    public static TypeAdapter<SessionResModel> typeAdapter(Gson gson) {
        return new AutoValue_SessionResModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {
        /**
         * A null token is rejected, and build() throws if this setter was never called.
         */
        Builder token(String token);

        SessionResModel build();
    }
}
