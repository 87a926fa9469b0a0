/*
 * Holds a user record (a loans list, an optional uid and an int did) as an immutable value. loans
 * must be non-null, did must be set when using the Builder, and uid may be null. The list
 * reference is stored as given, so equality and hashing follow the list's own equals and hashCode.
 * If the caller later changes that list, the change shows through this object.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

abstract class $AutoValue_UserResponse extends UserResponse {

    private final List<Loans> loans;
    private final String uid;
    private final int did;

    public $AutoValue_UserResponse(
            List<Loans> loans,
            @Nullable String uid,
            int did) {

        // Only null is rejected; an empty list is accepted.
        if (loans == null) {
            throw new NullPointerException("Null loans");
        }
        this.loans = loans;
        // uid is optional and stored even when null.
        this.uid = uid;
        this.did = did;
    }


    @Override
    public @NonNull
    List<Loans> loans() {
        return loans;
    }

    @Nullable
    @Override
    public String uid() {
        return uid;
    }

    @Override
    public int did() {
        return did;
    }

    @Override
    public String toString() {
        return "UserResponse{"
                + "loans=" + loans + ", "
                + "uid=" + uid + ", "
                + "did=" + did
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserResponse) {
            UserResponse that = (UserResponse) o;
            // Per the List contract, lists are equal when they hold equal elements in the same
            // order; uid is compared null-safely and did by value.
            return this.loans.equals(that.loans())
                    && (this.uid == null ? that.uid() == null : this.uid.equals(that.uid()))
                    && this.did == that.did();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // The list's hash depends on its elements, so it changes if the list's contents change.
        h$ ^= loans.hashCode();
        h$ *= 1000003;
        h$ ^= (uid == null) ? 0 : uid.hashCode();
        h$ *= 1000003;
        h$ ^= did;
        return h$;
    }

    public static final class Builder implements UserResponse.Builder {
        private List<Loans> loans;
        private String uid;
        /**
         * Boxed so that build() can tell a did that was never set from a did of 0.
         */
        private Integer did;
        @Override
        public UserResponse.Builder loans(List<Loans> loans) {
            if (loans == null) {
                throw new NullPointerException("Null loans");
            }
            this.loans = loans;
            return this;
        }
        @Override
        public UserResponse.Builder uid(@Nullable String uid) {
            this.uid = uid;
            return this;
        }
        @Override
        public UserResponse.Builder did(int did) {
            this.did = did;
            return this;
        }
        @Override
        public UserResponse build() {
            String missing = "";
            // With neither field set, the message is "Missing required properties: loans did"; uid
            // is never reported because it is optional.
            if (this.loans == null) {
                missing += " loans";
            }
            if (this.did == null) {
                missing += " did";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_UserResponse(
                    this.loans,
                    this.uid,
                    this.did);
        }
    }

}
