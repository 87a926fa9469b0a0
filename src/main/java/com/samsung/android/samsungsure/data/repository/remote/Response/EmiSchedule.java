/*
 * One installment in an EMI schedule: a required emiDay string and an int amount, with an optional
 * emiId and optional pending and active flags.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class EmiSchedule {
    @Nullable
    public abstract String emiId();

    @NonNull
    public abstract String emiDay();

    /**
     * amount is a primitive int, so it cannot be null and holds whole numbers only.
     */
    public abstract int amount();

    @Nullable
    public abstract Boolean pending();

    @Nullable
    public abstract Boolean active();

    @AutoValue.Builder
    public interface Builder {
        Builder emiId(String value);

        Builder emiDay(String value);

        Builder amount(int value);

        Builder pending(Boolean value);

        Builder active(Boolean value);

        EmiSchedule build();
    }

    @NonNull
    public static Builder builder() {
        return new AutoValue_EmiSchedule.Builder();
    }

    public static TypeAdapter<EmiSchedule> typeAdapter(Gson gson) {
        return new AutoValue_EmiSchedule.GsonTypeAdapter(gson);
    }
}
