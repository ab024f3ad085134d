package app.mivaria;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

/**
 * Hex digests and the device's MAC address for the bid request.
 */
public final class HashHelper {
    private static final HashHelper INSTANCE = new HashHelper();

    private HashHelper() {
    }

    public static HashHelper getInstance() {
        return INSTANCE;
    }

    /**
     * MAC address of wlan0 as aa:bb:..., or "" when it can't be read.
     */
    public String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Lower-case hex digest of text with the given algorithm ("MD5", "SHA-1" ...), or "" on failure.
     */
    public String hash(String text, String algorithm) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String md5(String text) {
        return hash(text, "MD5");
    }
}
