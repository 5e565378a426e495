package ae.jalderio.idcard.toolkit.sample;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * Generates the request ids that the toolkit's requests carry.
 */
public class RequestGenerator {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * @return a fresh request id: Base64 of 40 random bytes
     */
    public static String generateRequestID() {
        byte[] bytes = new byte[40];
        RANDOM.nextBytes(bytes);
        // 40 bytes give 56 Base64 characters ending in ==; NO_WRAP keeps line breaks out.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
