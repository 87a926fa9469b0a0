/*
 * Holds an optional account number and bank name as an immutable value. Both fields may be null,
 * and equals, hashCode and toString treat null as an ordinary value. The Builder has no required
 * fields, so build() always passes whatever was set, or null, to AutoValue_XSellBankDetails.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

abstract class $AutoValue_XSellBankDetails extends XSellBankDetails {

    private final String accountNumber;
    private final String bankName;

    public $AutoValue_XSellBankDetails(
            @Nullable String accountNumber,
            @Nullable String bankName) {

        // Neither field is checked, so an instance with both fields null is valid.
        this.accountNumber = accountNumber;
        this.bankName = bankName;
    }


    @Override
    public @Nullable String accountNumber() {
        return accountNumber;
    }

    @Override
    public @Nullable String bankName() {
        return bankName;
    }

    @Override
    public String toString() {
        return "XSellBankDetails{"
                + "accountNumber=" + accountNumber + ", "
                + "bankName=" + bankName
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof XSellBankDetails) {
            XSellBankDetails that = (XSellBankDetails) o;
            // Each field is compared null-safely, so two instances with both fields null are
            // equal.
            return (this.accountNumber == null ? that.accountNumber() == null : this.accountNumber.equals(that.accountNumber()))
                    && (this.bankName == null ? that.bankName() == null : this.bankName.equals(that.bankName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each null field contributes 0, consistent with the null-safe equals.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (accountNumber == null) ? 0 : accountNumber.hashCode();
        h$ *= 1000003;
        h$ ^= (bankName == null) ? 0 : bankName.hashCode();
        return h$;
    }

    public static final class Builder implements XSellBankDetails.Builder {
        private String accountNumber;
        private String bankName;
        @Override
        public XSellBankDetails.Builder accountNumber(@Nullable String accountNumber) {
            this.accountNumber = accountNumber;
            return this;
        }
        @Override
        public XSellBankDetails.Builder bankName(@Nullable String bankName) {
            this.bankName = bankName;
            return this;
        }
        @Override
        public XSellBankDetails build() {
            // Nothing is validated here, so build() cannot fail on unset fields.
            return new AutoValue_XSellBankDetails(
                    this.accountNumber,
                    this.bankName);
        }
    }

}
