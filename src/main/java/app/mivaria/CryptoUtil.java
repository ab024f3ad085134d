package app.mivaria;

import android.util.Base64;

import net.jalvovia.RequestConfig;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the bid traffic: the body is AES-encrypted with the request's own key, which
 * travels base64-encoded in the "X-Ak-Key" header; the response comes back under the same key.
 */
public final class CryptoUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private CryptoUtil() {
    }

    public static RequestConfig encryptRequestProperty(RequestConfig config, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        config.body = cipher.doFinal(config.getBody());
        config.headers.put("X-Ak-Key", Base64.encodeToString(key, Base64.NO_WRAP));
        return config;
    }

    public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
