/*
 * Immutable value type for bank details holding an account number and a bank name, either of which
 * may be null; PurchaseFullRes carries one as its bank property.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class XSellBankDetails {

    @NonNull
    public static Builder builder() {
        return new AutoValue_XSellBankDetails.Builder();
    }

    /**
     * May be null, so callers must check it before use.
     */
    @Nullable
    public abstract String accountNumber();

    @Nullable
    public abstract String bankName();

    public static TypeAdapter<XSellBankDetails> typeAdapter(Gson gson) {
        return new AutoValue_XSellBankDetails.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public interface Builder {

        Builder accountNumber(String accountNumber);

        Builder bankName(String bankName);

        XSellBankDetails build();

    }
}
