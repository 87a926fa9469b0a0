/*
 * Item with a name, a content type, data and a url, all strings. None is marked @Nullable, so
 * under AutoValue's rules each must be set to a non-null value before build().
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Content {
    public abstract String name();

    public abstract String contentType();

    /**
     * data and url are separate properties, so one item can carry its content inline, as a
     * reference, or both.
     */
    public abstract String data();

    public abstract String url();

    @AutoValue.Builder
    public interface Builder {
        Builder name(String value);

        Builder contentType(String value);

        Builder data(String value);

        Builder url(String value);

        Content build();
    }

    public static Builder builder() {
        return new AutoValue_Content.Builder();
    }

    public static TypeAdapter<Content> typeAdapter(Gson gson) {
        return new AutoValue_Content.GsonTypeAdapter(gson);
    }
}
