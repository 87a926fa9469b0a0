/*
 * Result of a mobile number update: an int status and an int did, plus a url that may be null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class MobileNoUpdateRes {
    /**
     * status is numeric here, unlike the string status in ImageResponse and LogResponse.
     */
    public abstract int status();

    public abstract int did();

    /**
     * url is the only nullable property, so a builder must still set status and did.
     */
    @Nullable
    public abstract String url();

    @AutoValue.Builder
    public interface Builder {
        Builder status(int value);

        Builder did(int value);

        Builder url(String value);

        MobileNoUpdateRes build();
    }

    public static Builder builder() {
        return new AutoValue_MobileNoUpdateRes.Builder();
    }

    public static TypeAdapter<MobileNoUpdateRes> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_MobileNoUpdateRes.GsonTypeAdapter(gson);
    }
}
