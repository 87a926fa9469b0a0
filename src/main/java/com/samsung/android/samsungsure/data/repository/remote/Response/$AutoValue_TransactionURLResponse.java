/*
 * Holds a transaction's id, URL and amount, plus an optional pgId, as an immutable value with
 * value-based equals and hashCode. transactId and transactUrl must be non-null, transactAmount is
 * a primitive int, and pgId may be null. The nested Builder gathers the four fields. Its build()
 * refuses to create an AutoValue_TransactionURLResponse until all three required fields have been
 * set.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract class $AutoValue_TransactionURLResponse extends TransactionURLResponse {

    private final String transactId;
    private final String transactUrl;
    private final int transactAmount;
    private final String pgId;

    public $AutoValue_TransactionURLResponse(
            String transactId,
            String transactUrl,
            int transactAmount,
            @Nullable String pgId) {

        // Null checks run in parameter order, so the exception names only the first null field.
        if (transactId == null) {
            throw new NullPointerException("Null transactId");
        }
        this.transactId = transactId;
        if (transactUrl == null) {
            throw new NullPointerException("Null transactUrl");
        }
        this.transactUrl = transactUrl;
        // The primitive amount needs no null check and is stored as given.
        this.transactAmount = transactAmount;

        // pgId is optional and stored even when null.
        this.pgId = pgId;
    }

    @Override
    public @NonNull String transactId() {
        return transactId;
    }

    @Override
    public @NonNull String transactUrl() {
        return transactUrl;
    }

    @Override
    public @NonNull
    int transactAmount() {
        return transactAmount;
    }

    @Nullable
    @Override
    public String pgId() {
        return pgId;
    }

    @Override
    public String toString() {
        return "TransactionURLResponse{"
                + "transactId=" + transactId + ", "
                + "transactUrl=" + transactUrl + ", "
                + "transactAmount=" + transactAmount + ", "
                + "pgId=" + pgId
                + "}";
    }

    /**
     * Matches any TransactionURLResponse by comparing accessor values, so the concrete class does
     * not matter; pgId is compared null-safely.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TransactionURLResponse) {
            TransactionURLResponse that = (TransactionURLResponse) o;
            return this.transactId.equals(that.transactId())
                    && this.transactUrl.equals(that.transactUrl())
                    && this.transactAmount == that.transactAmount()
                    && (this.pgId == null ? that.pgId() == null : this.pgId.equals(that.pgId()));
        }
        return false;
    }

    /**
     * Uses the same multiply-by-1000003-then-XOR fold over the same fields that equals compares; a
     * null pgId adds 0.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= transactId.hashCode();
        h$ *= 1000003;
        h$ ^= transactUrl.hashCode();
        h$ *= 1000003;
        h$ ^= transactAmount;
        h$ *= 1000003;
        h$ ^= (pgId == null) ? 0 : pgId.hashCode();
        return h$;
    }

    public static final class Builder implements TransactionURLResponse.Builder {
        private String transactId;
        private String transactUrl;
        /**
         * Boxed so that build() can tell an unset amount from 0.
         */
        private Integer transactAmount;
        private String pgId;
        @Override
        public TransactionURLResponse.Builder transactId(String transactId) {
            // Rejecting null here means build() only reports transactId as missing when this
            // setter was never called.
            if (transactId == null) {
                throw new NullPointerException("Null transactId");
            }
            this.transactId = transactId;
            return this;
        }
        @Override
        public TransactionURLResponse.Builder transactUrl(String transactUrl) {
            if (transactUrl == null) {
                throw new NullPointerException("Null transactUrl");
            }
            this.transactUrl = transactUrl;
            return this;
        }
        @Override
        public TransactionURLResponse.Builder transactAmount(int transactAmount) {
            this.transactAmount = transactAmount;
            return this;
        }
        @Override
        public TransactionURLResponse.Builder pgId(@Nullable String pgId) {
            this.pgId = pgId;
            return this;
        }
        @Override
        public TransactionURLResponse build() {
            // Lists every unset required field at once. With nothing set, the message is "Missing
            // required properties: transactId transactUrl transactAmount".
            String missing = "";
            if (this.transactId == null) {
                missing += " transactId";
            }
            if (this.transactUrl == null) {
                missing += " transactUrl";
            }
            if (this.transactAmount == null) {
                missing += " transactAmount";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The check above ensures transactAmount is non-null before it is unboxed here.
            return new AutoValue_TransactionURLResponse(
                    this.transactId,
                    this.transactUrl,
                    this.transactAmount,
                    this.pgId);
        }
    }

}
