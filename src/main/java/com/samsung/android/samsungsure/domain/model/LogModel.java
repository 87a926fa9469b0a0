/*
 * Immutable error log entry with an int code, a required URL and message, and an optional status,
 * created through its builder and converted by a generated Gson adapter. build() fails unless
 * errCode, url and errMessage were all set. A null URL or message is rejected, while status may
 * stay null.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class LogModel {

    @NonNull
    public abstract int errCode();

    @NonNull
    public abstract String url();

    @NonNull
    public abstract String errMessage();

    @Nullable
    public abstract String status();

    @NonNull
    public static Builder builder() {
        return new $AutoValue_LogModel.Builder();
    }

    @NonNull
    public static TypeAdapter<LogModel> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_LogModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {
        LogModel.Builder errCode(int errCode);

        LogModel.Builder url(String url);

        LogModel.Builder errMessage(String errMessage);

        LogModel.Builder status(String status);

        LogModel build();

    }
}
