/*
 * Adds identity headers to each outgoing request before passing it down the chain. A static
 * Config, decoded from the stored API key, feeds a lazily built static SmsTokenGenerator.
 * intercept picks a device id and asks that generator for a signature stamped with the
 * server-corrected time, which is sent as x-api-sig. When no signature comes back, an 8-digit code
 * from TotpGenerator is sent under SECURE_HEADER_NAME instead. Tokens follow the local clock until
 * setTimeOffset is called with a server time.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.Security;

public class ApiSignInterceptor implements RequestInterceptor {

    /**
     * Milliseconds added to the local clock to approximate server time; it stays zero until
     * setTimeOffset is called.
     */
    public static long timeOffset = 0;
    public static ApiSignInterceptor instance = null;
    public static Config config;
    public static String SECURE_HEADER_NAME = "x-secure";

    /**
     * A config string splits on "$" into exactly two Base64 parts, decoded with the platform
     * default charset; null or any other part count, such as "a$b$c" with three, leaves both
     * fields null.
     */
    public static class Config {
        public String first, second;

        public Config(String config) {
            if (config != null) {
                String[] cfgArr = config.split("\\$");
                if (cfgArr.length == 2) {
                    first = new String(Base64.decode(cfgArr[0], Base64.DEFAULT));
                    second = new String(Base64.decode(cfgArr[1], Base64.DEFAULT));
                }
            }
        }

        public static String getFirst(Config config) {
            return config.first;
        }

        public static String getSecond(Config config) {
            return config.second;
        }


    }


    public static SmsTokenGenerator signer = null;

    public static synchronized ApiSignInterceptor getInstance() {
        if (instance == null) {
            instance = new ApiSignInterceptor();
        }
        return instance;
    }

    public static synchronized void setTimeOffset(long serverTime) {
        // Stores server time minus local time: local 1000 and server 1500 give 500, so a later 500
        // + now tracks the server clock.
        timeOffset = -(System.currentTimeMillis() - serverTime);
    }

    public ApiSignInterceptor() {

        // Each construction replaces the static config and, when both parts decode, the static
        // signer shared by all instances.
        config = new Config(SurePreferences.getInstance().getApiKey());

        if (Config.getFirst(config) != null && Config.getSecond(config) != null) {
            signer = new SmsTokenGenerator(Config.getFirst(config), Config.getSecond(config), 15, 2);
        }
    }


    @Override
    public HttpResponse intercept(RequestInterceptor.Chain chain) throws IOException {

        HttpRequest request = chain.request();

        String id = null;

        // A config whose first part is missing selects the enroll value as id; otherwise the saved
        // device id is used.
        if (config != null && Config.getFirst(config) == null) {
            id = SurePreferences.getInstance().getEnrollVal();
        } else {
            id = SamsungSureUtils.getSavedDeviceId();
        }

        // An id that is null or shorter than two characters is replaced by the Android id.
        if (id == null || id.length() < 2) {
            Logger.log("RetrofitInterceptor", "value cant be null config fetch");
            id = SamsungSureUtils.getAndroidId();
        }

        final String[] deviceId = {id};

        String token = "";
        try {
            // getSigner retries building the signer from the stored key; if it is still null, the
            // next call throws, the catch logs it and the token stays empty, which selects the
            // fallback header.
            getSigner();
            token = signer.generateToken(deviceId, timeOffset + System.currentTimeMillis());
            if (token != null) token = token.trim();
        } catch (Exception e) {
            Logger.log("RetrofitInterceptor", "Getting api sign failed!!");
        }


        if (!TextUtils.isEmpty(token)) {

            request = request.newBuilder().addHeader("x-id", id)
                    .addHeader("x-api-sig", token)
                    .build();

        } else {
            // The random-number provider property is set to the name of the first security
            // provider offering SHA1PRNG before the code is computed.
            System.setProperty("com.warrenstrange.googleauth.rng.algorithmProvider", Security.getProviders("SecureRandom.SHA1PRNG")[0].getName());

            // Fallback header: an 8-digit code computed from the id sent (the enroll value when
            // one is stored).
            String secureValue = String.valueOf(new TotpGenerator(new TotpConfig.Builder()
                    .setCodeDigits(8)
                    .setWindowSize(20)
                    .build()).computeCode(id));
            request = request.newBuilder()
                    .addHeader(SECURE_HEADER_NAME, secureValue)
                    .addHeader("x-id", id)
                    .build();
        }

        return chain.proceed(request);

    }

    /**
     * Synchronized so two requests on one instance cannot build the signer at the same time;
     * returns null while the stored key lacks two decodable parts.
     */
    public synchronized SmsTokenGenerator getSigner() {

        if (signer == null) {
            config = new Config(SurePreferences.getInstance().getApiKey());

            if (Config.getFirst(config) != null && Config.getSecond(config) != null) {
                signer = new SmsTokenGenerator(Config.getFirst(config), Config.getSecond(config), 15, 2);
            }
        }

        return signer;
    }


}
