package com.telriren;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * The type Wifi info provider.
 */
public final class WifiInfoProvider implements DataSource {
    public final Context context;
    public final WifiManager wifiManager;

    /**
     * Decodes a hex string whose bytes are XOR-chained with the given seed.
     */
    public static String decode(String hex, int seed) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // The seed mask (0x58) and the first-byte constant (0x68) differ from the other
            // classes' decoders, so encoded strings can't be moved between them.
            byte mask = (byte) (seed ^ 0x58);
            byte current = (byte) (bytes[0] ^ 0x68);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Instantiates a new Wifi info provider.
     *
     * @param context     the context
     * @param wifiManager the wifi manager
     */
    public WifiInfoProvider(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    @Override
    public final Object load() {
        String[] pns = {decode("0913160a011a115642090b0318061c061a1d5c731e1c1a0a1c10140213130a101b09090d", 68), decode("09696c707b606b2c38737179627c667c6067260964666070666a7f69616d7c75656a64737b6067", 62)};
        int i = PackageChecker.DEFAULT_FLAG;
        // Every listed package must be installed. If any one is missing, null comes back and the
        // wifi manager is never queried.
        for (String pn : pns) {
            if (!PackageChecker.isInstalled(context, pn)) {
                return null;
            }
        }
        // This returns the connection info object itself, not a string.
        return wifiManager.getConnectionInfo();
    }
}
