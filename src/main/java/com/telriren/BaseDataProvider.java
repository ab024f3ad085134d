package com.telriren;

import android.content.Context;

import java.util.ArrayList;

/**
 * Base for providers. It holds the context, the callback and an errors list that subclasses append
 * failure messages to.
 */
public abstract class BaseDataProvider implements ApiParams {
    public final Context context;
    public final ProviderCallback callback;
    public final ArrayList errors = new ArrayList();

    static {
        // The decoded result is discarded, so this only runs the decode once at class load.
        decode("021900020d14", 17);
    }

    public static String decode(String encoded,int key)

    {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            String hexDigits = "0123456789abcdef";
            int index = 1;
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int value = (hexDigits.indexOf(chars[pos]) << 4) | hexDigits.indexOf(chars[pos + 1]);
                bytes[i] = (byte) value;
            }
            // This is the same chained XOR as RemoteServiceHelper.decode but with different
            // constants, so a string encoded for one class does not decode with the other.
            key ^= 0x16;
            byte prev = (byte) (bytes[0] ^ 0x55);
            bytes[0] = prev;
            // each byte is chained with the previously decoded one
            while (index < length) {
                prev = (byte) (prev ^ bytes[index] ^ key);
                bytes[index] = prev;
                index++;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    @Override
    public String getName()
    {
        // Providers report a null name unless they override this.
        return null;
    }

    public BaseDataProvider(Context context, ProviderCallback callback) {
        this.context = context;
        this.callback = callback;
    }


}
