/*
 * Declares an immutable bank-details value with four string properties. It is built through its
 * Builder and converted to JSON by the Gson adapter from typeAdapter().
 */
package com.samsung.android.samsungsure.data.repository.remote.Request;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class Bank {

    public abstract String accountNumber();

    public abstract String bankName();

    public abstract String bankingName();

    public abstract String IFSC();

    public static Builder builder() {
        return new $AutoValue_Bank.Builder();
    }

    public static TypeAdapter<Bank> typeAdapter(Gson gson) {
        return new AutoValue_Bank.GsonTypeAdapter(gson);
    }
    @AutoValue.Builder
    public interface Builder {
        Builder accountNumber(String accountNumber);
        Builder bankName(String bankName);
        Builder bankingName(String bankingName);
        Builder IFSC(String ifsc);
        Bank build();

    }

}
