/*
 * Declares the read-only shape of an add-on record: eight properties, with loanAmount and price as
 * primitive ints and the rest as nullable strings. Instances come either from Gson, through the
 * adapter returned by typeAdapter, or from code via builder(); each path hands back its own
 * concrete class.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class AddonDetails {

    @Nullable
    public abstract String AddonType();

    @Nullable
    public abstract String Description();

    public abstract int loanAmount();

    public abstract int price();

    @Nullable
    public abstract String url();

    @Nullable
    public abstract String Name();

    @Nullable
    public abstract String BuyBackDate();

    @Nullable
    public abstract String PolicyId();

    /**
     * Register this adapter with Gson so that JSON can be read into AddonDetails, since Gson
     * cannot instantiate the abstract class itself.
     */
    public static TypeAdapter<AddonDetails> typeAdapter(Gson gson) {
        return new AutoValue_AddonDetails.GsonTypeAdapter(gson);
    }

    @NonNull
    public static AddonDetails.Builder builder() {
        return new $AutoValue_AddonDetails.Builder();
    }

    /**
     * Each setter returns the Builder so calls chain, and build produces the finished
     * AddonDetails.
     */
    public interface Builder {

        Builder AddonType(String val);

        Builder Description(String val);

        Builder loanAmount(int val);

        Builder price(int val);

        Builder url(String val);

        Builder Name(String val);

        Builder BuyBackDate(String val);

        Builder PolicyId(String val);

        AddonDetails build();
    }

}
