/*
 * Loan agreement payload: a dataType drawn from DataTypeEnum, a list of Content items, purchase
 * identifiers and a data string, all of them required.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class LoanAgreementRes {
    public abstract DataTypeEnum dataType();

    public abstract List<Content> results();

    public abstract String purchaseId();

    public abstract String purchaseState();

    public abstract String data();

    /**
     * Gson matches enum values by constant name, so only HTML, TEXT or PDF in exactly that case
     * map to a constant; any other text reads as null.
     */
    public enum DataTypeEnum {
        HTML, TEXT, PDF
    }

    @AutoValue.Builder
    public interface Builder {
        Builder dataType(DataTypeEnum value);

        Builder results(List<Content> value);

        Builder purchaseId(String value);

        Builder purchaseState(String value);

        Builder data(String value);

        LoanAgreementRes build();
    }

    public static Builder builder() {
        return new AutoValue_LoanAgreementRes.Builder();
    }

    public static TypeAdapter<LoanAgreementRes> typeAdapter(Gson gson) {
        return new AutoValue_LoanAgreementRes.GsonTypeAdapter(gson);
    }
}
