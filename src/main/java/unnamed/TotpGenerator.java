package unnamed;

import com.warrenstrange.googleauth.GoogleAuthenticator;

/**
 * Computes the x-secure header: the RFC 6238 TOTP of a secret at the current time, through the
 * googleauth library. Exactly: key = the secret Base32-decoded (upper-cased first); counter =
 * currentTimeMillis / 30000 as an 8-byte big-endian number; HMAC-SHA1(key, counter); dynamic
 * truncation (RFC 4226: offset = low 4 bits of the last byte, 31-bit value at that offset);
 * code = value mod 10^codeDigits (8 here), an int (its text drops leading zeros). A verifier
 * accepts the codes of the steps within the config's window size around its own time.
 */
public class TotpGenerator {

    private final GoogleAuthenticator authenticator;

    public TotpGenerator(TotpConfig config) {
        authenticator = new GoogleAuthenticator(config.config);
    }

    /**
     * Example: at 1,000,000,000,000 ms the counter is 33,333,333. An 8-digit code 00123456 comes
     * back as 123456, so pad it when its length matters.
     */
    public int computeCode(String secret) {
        return authenticator.getTotpPassword(secret);
    }
}
