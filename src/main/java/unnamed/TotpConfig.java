package unnamed;

import com.warrenstrange.googleauth.GoogleAuthenticatorConfig;

/**
 * Settings of a TotpGenerator: code length and the verifier's window, on the googleauth library's
 * configuration (30-second steps, HMAC-SHA1, Base32 secrets).
 */
public class TotpConfig {

    /**
     * Package-private so that TotpGenerator can hand it to GoogleAuthenticator.
     */
    final GoogleAuthenticatorConfig config;

    private TotpConfig(GoogleAuthenticatorConfig config) {
        this.config = config;
    }

    public static class Builder {

        private final GoogleAuthenticatorConfig.GoogleAuthenticatorConfigBuilder builder =
                new GoogleAuthenticatorConfig.GoogleAuthenticatorConfigBuilder();

        /**
         * Code length in digits; 8 gives codes from 0 to 99999999.
         */
        public Builder setCodeDigits(int codeDigits) {
            builder.setCodeDigits(codeDigits);
            return this;
        }

        /**
         * Verifier window in 30-second steps; 3 accepts the previous, current and next step.
         */
        public Builder setWindowSize(int windowSize) {
            builder.setWindowSize(windowSize);
            return this;
        }

        public TotpConfig build() {
            return new TotpConfig(builder.build());
        }
    }
}
