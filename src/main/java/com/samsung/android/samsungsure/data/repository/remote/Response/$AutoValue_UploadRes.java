/*
 * Holds an upload result (docId, purchaseId and purchaseState) as an immutable value. Only
 * purchaseId is required to be non-null, in both the constructor and the Builder. docId and
 * purchaseState accept null and are compared and hashed null-safely. build() checks that
 * purchaseId was set before creating an AutoValue_UploadRes.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

abstract class $AutoValue_UploadRes extends UploadRes {

    private final String docId;
    private final String purchaseId;
    private final String purchaseState;

    public $AutoValue_UploadRes(
            @Nullable String docId,
            String purchaseId,
            String purchaseState) {

        // docId is stored without a check, so null is allowed.
        this.docId = docId;
        if (purchaseId == null) {
            throw new NullPointerException("Null purchaseId");
        }
        this.purchaseId = purchaseId;

        // purchaseState has no null check either, so it may hold null; equals and hashCode handle
        // that case.
        this.purchaseState = purchaseState;
    }


    @Override
    public @Nullable String docId() {
        return docId;
    }

    @Override
    public String purchaseId() {
        return purchaseId;
    }

    @Override
    public String purchaseState() {
        return purchaseState;
    }

    @Override
    public String toString() {
        return "UploadRes{"
                + "docId=" + docId + ", "
                + "purchaseId=" + purchaseId + ", "
                + "purchaseState=" + purchaseState
                + "}";
    }

    /**
     * Accepts any UploadRes; purchaseId is compared directly because it can never be null, while
     * the other two fields use null-safe tests.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UploadRes) {
            UploadRes that = (UploadRes) o;
            return (this.docId == null ? that.docId() == null : this.docId.equals(that.docId()))
                    && this.purchaseId.equals(that.purchaseId())
                    && (this.purchaseState == null ? that.purchaseState() == null : this.purchaseState.equals(that.purchaseState()));
        }
        return false;
    }

    /**
     * Same 1000003 multiply-and-XOR fold as equals' fields; each null field contributes 0.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (docId == null) ? 0 : docId.hashCode();
        h$ *= 1000003;
        h$ ^= purchaseId.hashCode();
        h$ *= 1000003;
        h$ ^= (purchaseState == null) ? 0 : purchaseState.hashCode();
        return h$;
    }

    public static final class Builder implements UploadRes.Builder {
        private String docId;
        private String purchaseId;
        private String purchaseState;
        @Override
        public UploadRes.Builder docId(@Nullable String docId) {
            this.docId = docId;
            return this;
        }
        @Override
        public UploadRes.Builder purchaseId(String purchaseId) {
            // Null is refused here, so purchaseId can only be missing in build() if this setter
            // was never called.
            if (purchaseId == null) {
                throw new NullPointerException("Null purchaseId");
            }
            this.purchaseId = purchaseId;
            return this;
        }
        /**
         * No check, so a null purchaseState passes through to the instance.
         */
        @Override
        public UploadRes.Builder purchaseState(String purchaseState) {
            this.purchaseState = purchaseState;
            return this;
        }
        @Override
        public UploadRes build() {
            // Only purchaseId is required, so the only possible failure message is "Missing
            // required properties: purchaseId".
            String missing = "";
            if (this.purchaseId == null) {
                missing += " purchaseId";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_UploadRes(
                    this.docId,
                    this.purchaseId,
                    this.purchaseState);
        }
    }

}
