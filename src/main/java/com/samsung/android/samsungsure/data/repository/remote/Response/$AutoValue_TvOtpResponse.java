/*
 * Wraps a single optional otp string as an immutable value whose equals, hashCode and toString
 * depend only on that string. The Builder has no required fields, so build() succeeds even when
 * otp was never set.
 */
package com.samsung.android.samsungsure.data.repository.remote.Response;

import androidx.annotation.Nullable;

abstract class $AutoValue_TvOtpResponse extends TvOtpResponse {

    private final String otp;

    public $AutoValue_TvOtpResponse(
            @Nullable String otp) {

        this.otp = otp;
    }


    @Override
    public @Nullable String otp() {
        return otp;
    }

    @Override
    public String toString() {
        return "TvOtpResponse{"
                + "otp=" + otp
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TvOtpResponse) {
            TvOtpResponse that = (TvOtpResponse) o;
            // Null-safe: two instances that both hold a null otp are equal.
            return (this.otp == null ? that.otp() == null : this.otp.equals(that.otp()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null otp, the result is 1 * 1000003 ^ 0 = 1000003.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (otp == null) ? 0 : otp.hashCode();
        return h$;
    }

    public static final class Builder implements TvOtpResponse.Builder {
        private String otp;
        @Override
        public TvOtpResponse.Builder otp(@Nullable String otp) {
            this.otp = otp;
            return this;
        }
        @Override
        public TvOtpResponse build() {
            // No field is checked, so an unset otp reaches the constructor as null.
            return new AutoValue_TvOtpResponse(
                    this.otp);
        }
    }

}
