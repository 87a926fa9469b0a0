/*
 * Declares the shape of an add-on record: six optional string fields, two int amounts, and the
 * builder contract that sets them. builder() returns a $AutoValue_AddonDetails.Builder.
 * typeAdapter() hands Gson an AutoValue_AddonDetails.GsonTypeAdapter so instances can be read from
 * and written to JSON.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class AddonDetails {
    @Nullable
    public abstract String AddonType();

    @Nullable
    public abstract String Name();

    @Nullable
    public abstract String PolicyId();

    @Nullable
    public abstract String Description();

    @Nullable
    public abstract String BuyBackDate();

    /**
     * Primitive, so an absent amount cannot be null; the JSON reader leaves it at 0 when the key
     * is missing or null.
     */
    public abstract int loanAmount();

    public abstract int price();


    @Nullable
    public abstract String url();

    /**
     * Setters return the Builder for chaining; build() produces the finished value.
     */
    public interface Builder {
        Builder AddonType(String value);

        Builder Name(String value);

        Builder PolicyId(String value);
        Builder loanAmount(int value);

        Builder Description(String value);
        Builder BuyBackDate(String value);

        Builder price(int value);

        Builder url(String value);

        AddonDetails build();

    }

    /**
     * Each call returns a new, empty builder.
     */
    @NonNull
    public static Builder builder() {
        return new $AutoValue_AddonDetails.Builder();
    }

    /**
     * The returned adapter takes its String and Integer delegate adapters from the Gson instance
     * passed in.
     */
    public static TypeAdapter<AddonDetails> typeAdapter(Gson gson) {
        return new AutoValue_AddonDetails.GsonTypeAdapter(gson);
    }

}
