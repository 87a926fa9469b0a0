/*
 * One entry of a charge schedule. A type, a pending flag, a due date and an int amount are
 * required, while chargeId and details may be null.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class ChargeSchedule {
    @NonNull
    public abstract String type();

    @NonNull
    public abstract Boolean pending();

    /**
     * dueDate is kept as text; this type does no date parsing or format checking.
     */
    @NonNull
    public abstract String dueDate();

    public abstract int amount();

    @Nullable
    public abstract String chargeId();

    @Nullable
    public abstract String details();

    @AutoValue.Builder
    public interface Builder {
        Builder type(String value);

        Builder pending(Boolean value);

        Builder dueDate(String value);

        Builder amount(int value);

        Builder chargeId(String value);

        Builder details(String value);

        ChargeSchedule build();
    }

    public static Builder builder() {
        return new AutoValue_ChargeSchedule.Builder();
    }

    public static TypeAdapter<ChargeSchedule> typeAdapter(@NonNull Gson gson) {
        return new AutoValue_ChargeSchedule.GsonTypeAdapter(gson);
    }
}
