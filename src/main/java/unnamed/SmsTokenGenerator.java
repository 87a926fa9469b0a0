package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Random ids (generate, generateToken) and the x-api-sig request signature.
 * The signature, exactly: step = timeMillis / 1000 / stepSeconds (integer division);
 * message = keyId + "\n" + the ids joined with "," + "\n" + step, in UTF-8;
 * token = lower-case hex of HMAC-SHA256(key = secret in UTF-8, message).
 * keyId and secret are the two halves of the config's AuthCreds; the app signs with
 * stepSeconds 15 and a verifier accepts the steps within tolerance (2) of its own.
 */
public class SmsTokenGenerator {

    private final String keyId;
    private final String secret;
    private final int stepSeconds;
    /** Steps either side that a verifier accepts; the app itself only signs. */
    private final int tolerance;

    public SmsTokenGenerator(String keyId, String secret, int stepSeconds, int tolerance) {
        this.keyId = keyId;
        this.secret = secret;
        this.stepSeconds = stepSeconds;
        this.tolerance = tolerance;
    }

    /**
     * A new random id (a UUID in its usual text form).
     */
    public static String generate() {
        return UUID.randomUUID().toString();
    }

    /**
     * A new random code: a UUID's 32 hex digits, without dashes.
     */
    public static String generateToken() {
        return generate().replace("-", "");
    }

    public String generateToken(String[] ids, long timeMillis) throws Exception {
        // Example: 1,000,000,000,000 ms is 1,000,000,000 s; with stepSeconds 15 that gives step
        // 66666666. A stepSeconds of 0 throws ArithmeticException.
        long step = timeMillis / 1000 / stepSeconds;
        // Example: ids {"a","b"} give keyId + "\na,b\n66666666"; with no ids the middle line is
        // empty.
        String message = keyId + "\n" + String.join(",", ids) + "\n" + step;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] hash = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
        StringBuilder token = new StringBuilder();
        for (byte b : hash) {
            // Masking with 0xff keeps every byte to two hex digits, so the token is always 64
            // characters.
            token.append(String.format("%02x", b & 0xff));
        }
        return token.toString();
    }
}
