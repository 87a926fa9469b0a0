package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.samsung.android.samsungsure.SamsungSure;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the device key that SurePreferences encrypts its preference names and values with. The key
 * (AES, 128 bits) is made once at random and kept on the device, in the private preferences file
 * "sure_session". Both forms are AES/CBC/PKCS5Padding, Base64 text without line breaks:
 * encrypt(data, true) uses a fresh random IV and returns IV + ciphertext (values);
 * encrypt(data, false) uses a zero IV, so the same name always gives the same text (keys).
 */
public class SessionManager {

    private static final String TAG = "SessionManager";
    private static final String STORE_NAME = "sure_session";
    private static final String KEY_NAME = "device_key";
    private static final int IV_LENGTH = 16;

    /**
     * Read and replaced only inside the static synchronized methods, which share the class lock.
     */
    private static SessionManager instance;

    /**
     * Null when there was no app context or the key store failed; encrypt and decrypt then return
     * null.
     */
    private SecretKey key;

    private SessionManager(SecretKey key) {
        this.key = key;
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            // With no app context yet, an instance with a null key is cached until refreshSession
            // or checkSession replaces it.
            instance = new SessionManager(loadKey());
        }
        return instance;
    }

    /**
     * Reads the device key again from its store (making it when there is none), so that a key
     * written by another process or lost with cleared data is picked up.
     */
    public static synchronized void refreshSession() {
        // Callers still holding the previous instance keep its key.
        instance = new SessionManager(loadKey());
    }

    /**
     * Returns 0 when the device key is there and encrypts and decrypts, -1 when it is not.
     */
    public static synchronized int checkSession() {
        SessionManager manager = getInstance();
        if (manager.key == null) {
            refreshSession();
            // Re-read because refreshSession replaced the instance; the local still points at the
            // old one.
            manager = instance;
        }
        // A full round trip with a random IV, so -1 also covers a key that is present but fails in
        // the cipher.
        String probe = manager.encrypt("session".getBytes(StandardCharsets.UTF_8), true);
        if (probe == null || !"session".equals(manager.decrypt(probe.getBytes(StandardCharsets.UTF_8), true))) {
            return -1;
        }
        return 0;
    }

    private static SecretKey loadKey() {
        Context context = SamsungSure.getAppContext();
        if (context == null) {
            return null;
        }
        SharedPreferences store = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        String stored = store.getString(KEY_NAME, null);
        try {
            if (stored != null) {
                // The stored bytes are used as the key without a length check; a bad length fails
                // later, in Cipher.init.
                return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
            }
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128, new SecureRandom());
            SecretKey newKey = generator.generateKey();
            // commit writes before returning, so the key is stored before its first use.
            store.edit().putString(KEY_NAME, Base64.encodeToString(newKey.getEncoded(), Base64.NO_WRAP)).commit();
            return newKey;
        } catch (Exception e) {
            Logger.error(TAG, "Key store error " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the Base64 text of the encrypted data, or null without a key or on failure.
     */
    public synchronized String encrypt(byte[] data, boolean randomIv) {
        if (key == null || data == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            if (randomIv) {
                new SecureRandom().nextBytes(iv);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data);
            byte[] out = encrypted;
            if (randomIv) {
                // Example: 5 bytes of data pad to 16, plus the 16-byte IV gives 32 bytes, 44
                // Base64 characters.
                out = new byte[IV_LENGTH + encrypted.length];
                System.arraycopy(iv, 0, out, 0, IV_LENGTH);
                System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            }
            // NO_WRAP keeps the text on one line, matching decrypt's decode.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.error(TAG, "encrypt " + e.getMessage());
            return null;
        }
    }

    /**
     * Reverses encrypt with the same flag; returns null without a key or on failure.
     */
    public synchronized String decrypt(byte[] data, boolean randomIv) {
        if (key == null || data == null) {
            return null;
        }
        try {
            // The input is the Base64 text as bytes, not raw ciphertext.
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            byte[] iv = new byte[IV_LENGTH];
            int offset = 0;
            if (randomIv) {
                // Input shorter than 16 bytes throws here; the catch turns that into null.
                System.arraycopy(in, 0, iv, 0, IV_LENGTH);
                offset = IV_LENGTH;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            // The offset skips the IV prefix that encrypt put in front.
            return new String(cipher.doFinal(in, offset, in.length - offset), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.error(TAG, "decrypt " + e.getMessage());
            return null;
        }
    }
}
