/*
 * One loan entry as listed in UserResponse.loans: a lender name and nbfcId, an int id, an ltype
 * string and three flags.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Loans {
    @NonNull
    public abstract String nbfcName();

    public abstract int id();

    /**
     * primary, closed and verified are primitives, so each must be set in the builder and none can
     * be missing. Nothing here ties the flags together, so a loan may be both primary and closed.
     */
    public abstract boolean primary();

    public abstract boolean closed();

    public abstract boolean verified();

    @NonNull
    public abstract String ltype();

    @NonNull
    public abstract String nbfcId();

    @AutoValue.Builder
    public interface Builder {
        Builder nbfcName(String value);

        Builder id(int value);

        Builder primary(boolean value);

        Builder closed(boolean value);

        Builder verified(boolean value);

        Builder ltype(String value);

        Builder nbfcId(String value);

        Loans build();
    }

    @NonNull
    public static Builder builder() {
        return new AutoValue_Loans.Builder();
    }

    public static TypeAdapter<Loans> typeAdapter(Gson gson) {
        return new AutoValue_Loans.GsonTypeAdapter(gson);
    }
}
