/*
 * Immutable schedule entry with an optional id, two optional boxed flags, a required day string
 * and an int amount. It is created through its builder and converted by a generated Gson adapter,
 * and build() fails unless emiDay and amount were set.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class EmiSchedule {

    @Nullable
    public abstract String emiId();

    /**
     * Boxed Boolean allows three states: true, false, or null when unset. Callers must check for
     * null before unboxing, or they get a NullPointerException.
     */
    @Nullable
    public abstract Boolean active();

    @Nullable
    public abstract Boolean pending();

    @NonNull
    public abstract String emiDay();

    /**
     * A primitive int cannot represent absence, so the builder requires it to be set before
     * build().
     */
    public abstract int amount();

    @NonNull
    public static Builder builder() {
        return new $AutoValue_EmiSchedule.Builder();
    }

    public static TypeAdapter<EmiSchedule> typeAdapter(Gson gson) {
        return new AutoValue_EmiSchedule.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        EmiSchedule.Builder emiId(String emiId);

        EmiSchedule.Builder active(Boolean active);

        EmiSchedule.Builder pending(Boolean pending);

        EmiSchedule.Builder emiDay(String emiDay);

        EmiSchedule.Builder amount(int amount);

        EmiSchedule build();

    }
}
