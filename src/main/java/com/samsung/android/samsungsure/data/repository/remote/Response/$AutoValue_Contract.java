/*
 * Holds one nullable Agreement as an immutable value: the constructor stores it, the accessor
 * returns it, and equals, hashCode and toString all derive from that single field. The nested
 * Builder collects the agreement through a chainable setter, and build() passes it to the
 * AutoValue_Contract constructor.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

import com.samsung.android.samsungsure.domain.model.Agreement;

abstract class $AutoValue_Contract extends Contract {

    private final Agreement agreement;

    public $AutoValue_Contract(
            @Nullable Agreement agreement) {
        this.agreement = agreement;
    }

    @Nullable
    @Override
    public Agreement agreement() {
        return agreement;
    }

    @Override
    public String toString() {
        return "Contract{"
                + "agreement=" + agreement
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Contract) {
            Contract that = (Contract) o;
            // Two null agreements compare equal, and a non-null one defers to Agreement.equals.
            // The other side is read through its accessor, so any Contract implementation can
            // match.
            return (this.agreement == null ? that.agreement() == null : this.agreement.equals(that.agreement()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // With a null agreement the hash is 1 * 1000003 = 1000003.
        h ^= (agreement == null) ? 0 : agreement.hashCode();
        return h;
    }

    public static final class Builder implements Contract.Builder {
        private com.samsung.android.samsungsure.domain.model.Agreement agreement;
        @Override
        public Contract.Builder agreement(@Nullable Agreement agreement) {
            this.agreement = agreement;
            return this;
        }

        @Override
        public Contract build() {
            return new AutoValue_Contract(agreement);
        }
    }

}
