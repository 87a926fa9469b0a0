/*
 * Holds six nullable strings (order id, two URLs, loan id, purchase id and purchase state) as an
 * immutable value, each exposed through an accessor. equals, hashCode and toString read all six in
 * the same order, so two responses match only when every field matches, with null equal only to
 * null. The nested Builder stores each field through a chainable setter, leaves any field it was
 * not given as null, and build() hands all six to the AutoValue_DOResponse constructor in
 * declaration order.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

abstract class $AutoValue_DOResponse extends DOResponse {

    private final String orderId;
    private final String preDOUrl;
    private final String DOUrl;
    private final String loanId;
    private final String purchaseId;
    private final String purchaseState;

    /**
     * All parameters are positional Strings, so swapping two of them, for example loanId and
     * purchaseId, still compiles. Callers such as Builder.build must therefore pass them in
     * exactly this order.
     */
    public $AutoValue_DOResponse(
            @Nullable String orderId,
            @Nullable String preDOUrl,
            @Nullable String DOUrl,
            @Nullable String loanId,
            @Nullable String purchaseId,
            @Nullable String purchaseState) {
        this.orderId = orderId;
        this.preDOUrl = preDOUrl;
        this.DOUrl = DOUrl;
        this.loanId = loanId;
        this.purchaseId = purchaseId;
        this.purchaseState = purchaseState;
    }

    @Nullable
    @Override
    public String orderId() {
        return orderId;
    }

    @Nullable
    @Override
    public String preDOUrl() {
        return preDOUrl;
    }

    @Nullable
    @Override
    public String DOUrl() {
        return DOUrl;
    }

    @Nullable
    @Override
    public String loanId() {
        return loanId;
    }

    @Nullable
    @Override
    public String purchaseId() {
        return purchaseId;
    }

    @Nullable
    @Override
    public String purchaseState() {
        return purchaseState;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null, for example
        // DOResponse{orderId=null, ...}.
        return "DOResponse{"
                + "orderId=" + orderId + ", "
                + "preDOUrl=" + preDOUrl + ", "
                + "DOUrl=" + DOUrl + ", "
                + "loanId=" + loanId + ", "
                + "purchaseId=" + purchaseId + ", "
                + "purchaseState=" + purchaseState
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DOResponse) {
            DOResponse that = (DOResponse) o;
            // Fields are compared left to right, and && stops at the first mismatch. The other
            // side is read through its accessors, so any DOResponse implementation can compare
            // equal.
            return (this.orderId == null ? that.orderId() == null : this.orderId.equals(that.orderId()))
                    && (
                    this.preDOUrl == null ? that.preDOUrl() == null : this.preDOUrl.equals(that.preDOUrl()))
                    && (
                    this.DOUrl == null ? that.DOUrl() == null : this.DOUrl.equals(that.DOUrl()))
                    && (
                    this.loanId == null ? that.loanId() == null : this.loanId.equals(that.loanId()))
                    && (
                    this.purchaseId == null ? that.purchaseId() == null : this.purchaseId.equals(that.purchaseId()))
                    && (
                    this.purchaseState == null ? that.purchaseState() == null : this.purchaseState.equals(that.purchaseState()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field's hash, with null
        // counting as 0, so field order changes the result. Objects that equals treats as equal
        // get the same hash. With all six fields null, h is 1 multiplied six times by 1000003,
        // wrapping on int overflow.
        int h = 1;
        h *= 1000003;
        h ^= (orderId == null) ? 0 : orderId.hashCode();
        h *= 1000003;
        h ^= (preDOUrl == null) ? 0 : preDOUrl.hashCode();
        h *= 1000003;
        h ^= (DOUrl == null) ? 0 : DOUrl.hashCode();
        h *= 1000003;
        h ^= (loanId == null) ? 0 : loanId.hashCode();
        h *= 1000003;
        h ^= (purchaseId == null) ? 0 : purchaseId.hashCode();
        h *= 1000003;
        h ^= (purchaseState == null) ? 0 : purchaseState.hashCode();
        return h;
    }

    public static final class Builder implements DOResponse.Builder {
        /**
         * These fields start as null, so any field never set reaches build() as null; no field is
         * required.
         */
        private String orderId;
        private String preDOUrl;
        private String DOUrl;
        private String loanId;
        private String purchaseId;
        private String purchaseState;

        @Override
        public DOResponse.Builder orderId(@Nullable String orderId) {
            this.orderId = orderId;
            return this;
        }

        @Override
        public DOResponse.Builder preDOUrl(@Nullable String preDOUrl) {
            this.preDOUrl = preDOUrl;
            return this;
        }

        @Override
        public DOResponse.Builder DOUrl(@Nullable String DOUrl) {
            this.DOUrl = DOUrl;
            return this;
        }

        @Override
        public DOResponse.Builder loanId(@Nullable String loanId) {
            this.loanId = loanId;
            return this;
        }

        @Override
        public DOResponse.Builder purchaseId(@Nullable String purchaseId) {
            this.purchaseId = purchaseId;
            return this;
        }

        @Override
        public DOResponse.Builder purchaseState(@Nullable String purchaseState) {
            this.purchaseState = purchaseState;
            return this;
        }

        @Override
        public DOResponse build() {
            // Each call reads the builder's current values into a new instance, so setter calls
            // made afterwards do not change objects that were already built.
            return new AutoValue_DOResponse(
                    this.orderId,
                    this.preDOUrl,
                    this.DOUrl,
                    this.loanId,
                    this.purchaseId,
                    this.purchaseState);
        }

    }

}
