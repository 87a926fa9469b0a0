/*
 * Holds one transaction record as an immutable value, with seven fields set once in the
 * constructor and used by the accessors, toString, equals and hashCode. Six fields must be
 * non-null, transactAmount is a primitive int, and only pgId may be null. The nested Builder
 * collects the same fields one setter at a time. Its build() checks that every required field was
 * set before passing the values to the AutoValue_TransactionResponse constructor, so both ways of
 * creating an instance reject a missing required value.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstract, so instances come from a concrete subclass such as the one build() creates; the
 * constructor below is where the null rules are enforced.
 */
abstract class $AutoValue_TransactionResponse extends TransactionResponse {

    private final String transactDate;
    private final String transactId;
    private final String transactionStatus;
    private final String transactMode;
    private final int transactAmount;
    private final String transactionType;
    private final String pgId;

    public $AutoValue_TransactionResponse(
            String transactDate,
            String transactId,
            String transactionStatus,
            String transactMode,
            int transactAmount,
            String transactionType,
            @Nullable String pgId) {

        // Each reference field is checked before it is assigned, in parameter order. The exception
        // names only the first null found: with transactDate and transactId both null, the message
        // says Null transactDate.
        if (transactDate == null) {
            throw new NullPointerException("Null transactDate");
        }
        this.transactDate = transactDate;
        if (transactId == null) {
            throw new NullPointerException("Null transactId");
        }
        this.transactId = transactId;
        if (transactionStatus == null) {
            throw new NullPointerException("Null transactionStatus");
        }
        this.transactionStatus = transactionStatus;
        if (transactMode == null) {
            throw new NullPointerException("Null transactMode");
        }
        this.transactMode = transactMode;
        // A primitive int cannot be null, so any amount, including zero or a negative value, is
        // stored as given.
        this.transactAmount = transactAmount;
        if (transactionType == null) {
            throw new NullPointerException("Null transactionType");
        }
        this.transactionType = transactionType;

        // pgId is the one optional field and is stored even when null.
        this.pgId = pgId;
    }

    
    @Override
    public @NonNull String transactDate() {
        return transactDate;
    }

    @Override
    public @NonNull String transactId() {
        return transactId;
    }

    @Override
    public @NonNull String transactionStatus() {
        return transactionStatus;
    }

    @Override
    public @NonNull String transactMode() {
        return transactMode;
    }

    @Override
    public @NonNull int transactAmount() {
        return transactAmount;
    }

    @Override
    public @NonNull String transactionType() {
        return transactionType;
    }

    @Nullable
    @Override
    public String pgId() {
        return pgId;
    }

    /**
     * Lists every field in declaration order; a null pgId prints as the text null.
     */
    @Override
    public String toString() {
        return "TransactionResponse{"
                + "transactDate=" + transactDate + ", "
                + "transactId=" + transactId + ", "
                + "transactionStatus=" + transactionStatus + ", "
                + "transactMode=" + transactMode + ", "
                + "transactAmount=" + transactAmount + ", "
                + "transactionType=" + transactionType + ", "
                + "pgId=" + pgId
                + "}";
    }

    /**
     * Accepts any TransactionResponse, not just this class, and reads the other object through its
     * accessors, so equality depends only on the seven values. Non-null fields are compared with
     * equals directly; pgId uses a null-safe test, so two null ids count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TransactionResponse) {
            TransactionResponse that = (TransactionResponse) o;
            return this.transactDate.equals(that.transactDate())
                    && this.transactId.equals(that.transactId())
                    && this.transactionStatus.equals(that.transactionStatus())
                    && this.transactMode.equals(that.transactMode())
                    && this.transactAmount == that.transactAmount()
                    && this.transactionType.equals(that.transactionType())
                    && (this.pgId == null ? that.pgId() == null : this.pgId.equals(that.pgId()));
        }
        return false;
    }

    /**
     * Folds the same fields that equals compares, in the same order: multiply the running value by
     * 1000003, then XOR in the field's hash. Int overflow simply wraps, and equal objects always
     * give equal hashes.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= transactDate.hashCode();
        h$ *= 1000003;
        h$ ^= transactId.hashCode();
        h$ *= 1000003;
        h$ ^= transactionStatus.hashCode();
        h$ *= 1000003;
        h$ ^= transactMode.hashCode();
        h$ *= 1000003;
        // The int amount is mixed in directly as its own hash.
        h$ ^= transactAmount;
        h$ *= 1000003;
        h$ ^= transactionType.hashCode();
        h$ *= 1000003;
        // A null pgId contributes 0, matching the null-safe comparison in equals.
        h$ ^= (pgId == null) ? 0 : pgId.hashCode();
        return h$;
    }

    /**
     * Mutable collector whose setters return this for chaining; setters may be called in any order
     * and more than once, and the last value wins.
     */
    public static final class Builder implements TransactionResponse.Builder {
        private String transactDate;
        private String transactId;
        private String transactionStatus;
        private String transactMode;
        /**
         * Boxed so that build() can tell an amount that was never set (null) from an amount of 0.
         */
        private Integer transactAmount;
        private String transactionType;
        private String pgId;
        @Override
        public TransactionResponse.Builder transactDate(String transactDate) {
            // Rejecting null here means a required field can only be null in build() if its setter
            // was never called.
            if (transactDate == null) {
                throw new NullPointerException("Null transactDate");
            }
            this.transactDate = transactDate;
            return this;
        }
        @Override
        public TransactionResponse.Builder transactId(String transactId) {
            if (transactId == null) {
                throw new NullPointerException("Null transactId");
            }
            this.transactId = transactId;
            return this;
        }
        @Override
        public TransactionResponse.Builder transactionStatus(String transactionStatus) {
            if (transactionStatus == null) {
                throw new NullPointerException("Null transactionStatus");
            }
            this.transactionStatus = transactionStatus;
            return this;
        }
        @Override
        public TransactionResponse.Builder transactMode(String transactMode) {
            if (transactMode == null) {
                throw new NullPointerException("Null transactMode");
            }
            this.transactMode = transactMode;
            return this;
        }
        @Override
        public TransactionResponse.Builder transactAmount(int transactAmount) {
            this.transactAmount = transactAmount;
            return this;
        }
        @Override
        public TransactionResponse.Builder transactionType(String transactionType) {
            if (transactionType == null) {
                throw new NullPointerException("Null transactionType");
            }
            this.transactionType = transactionType;
            return this;
        }
        @Override
        public TransactionResponse.Builder pgId(@Nullable String pgId) {
            this.pgId = pgId;
            return this;
        }
        @Override
        public TransactionResponse build() {
            // Collects the names of all unset required fields before failing, so one exception
            // lists every gap. For example, with transactId and transactAmount unset, the message
            // is "Missing required properties: transactId transactAmount".
            String missing = "";
            if (this.transactDate == null) {
                missing += " transactDate";
            }
            if (this.transactId == null) {
                missing += " transactId";
            }
            if (this.transactionStatus == null) {
                missing += " transactionStatus";
            }
            if (this.transactMode == null) {
                missing += " transactMode";
            }
            if (this.transactAmount == null) {
                missing += " transactAmount";
            }
            if (this.transactionType == null) {
                missing += " transactionType";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The Integer amount is unboxed here; the check above guarantees it is not null.
            return new AutoValue_TransactionResponse(
                    this.transactDate,
                    this.transactId,
                    this.transactionStatus,
                    this.transactMode,
                    this.transactAmount,
                    this.transactionType,
                    this.pgId);
        }
    }

}
