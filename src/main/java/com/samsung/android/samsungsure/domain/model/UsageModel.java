/*
 * Immutable record of usage statistics for one package, with timestamps and durations as long
 * values plus the package name, built via the builder or parsed by Gson through the generated
 * adapter.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class UsageModel {

    /**
     * The eight long properties have no default; build() throws unless every one of them is set,
     * and only packagename may be left out.
     */
    public abstract long FirstTimeStamp();

    public abstract long LastTimeStamp();

    public abstract long TotalTimeInForeground();

    public abstract long LastTimeForegroundServiceUsed();

    public abstract long TotalTimeForegroundServiceUsed();

    public abstract long LastTimeVisible();

    /**
     * These two keep the get prefix in their property and setter names, because AutoValue strips
     * the prefix only when every accessor carries one.
     */
    public abstract long getTotalTimeVisible();

    public abstract long getLastTimeUsed();

    @Nullable
    public abstract String packagename();

    @NonNull
    public static Builder builder() {
        return new AutoValue_UsageModel.Builder();
    }

    @NonNull
    public static TypeAdapter<UsageModel> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_UsageModel.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder FirstTimeStamp(long FirstTimeStamp);

        Builder LastTimeStamp(long LastTimeStamp);

        Builder TotalTimeInForeground(long TotalTimeInForeground);

        Builder LastTimeForegroundServiceUsed(long LastTimeForegroundServiceUsed);

        Builder TotalTimeForegroundServiceUsed(long TotalTimeForegroundServiceUsed);

        Builder LastTimeVisible(long LastTimeVisible);

        Builder getTotalTimeVisible(long getTotalTimeVisible);

        Builder getLastTimeUsed(long getLastTimeUsed);

        Builder packagename(String packagename);

        UsageModel build();
    }
}
