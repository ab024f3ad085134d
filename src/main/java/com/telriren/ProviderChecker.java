package com.telriren;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The type Provider checker.
 */
public final class ProviderChecker extends BaseDataProvider {
    public static final Uri CONTENT_URI = Uri.parse(decode("474b465d564c5d0952470b4a07075c504c4f08004a464c5d5a5a4a11014a464c5d5a5a4a", 91));

    /**
     * Decodes a hex string whose bytes are XOR-chained with the given seed.
     */
    public static String decode(String hex, int seed) {
        try {
            // A trailing odd hex character is ignored. Empty input makes bytes[0] throw, which the
            // catch turns into "".
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // The mask comes from the seed, e.g. seed 91 gives 0x5b ^ 0x1c = 0x47. Every byte
            // after the first is the previous output XOR the input byte XOR the mask, so bytes
            // must be decoded strictly in order.
            byte mask = (byte) (seed ^ 0x1c);
            byte current = (byte) (bytes[0] ^ 0x24);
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
     * Instantiates a new Provider checker.
     *
     * @param context   the context
     * @param providers the providers
     */
    public ProviderChecker(Context context, ProviderCallback providers) {
        super(context, providers);
    }

    @Override
    public final String getKey() {
        return decode("6a777b6764", 112);
    }

    @Override
    public final boolean isAvailable() {
        String method = decode("4d546e684b4e515348", 82);
        String key = decode("4d5c46404346595b40", 90);
        try {
            BaseBundle bundle = null;
            // An unstable client keeps a crash in the provider's process from taking this process
            // down. It is null when no provider answers the URI.
            ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(CONTENT_URI);
            if (client != null) {
                bundle = client.call(method, null, null);
                client.close();
            }
            // A missing status reads as -1, so only an explicit 0 counts. A missing flag then
            // defaults to available.
            if (bundle != null && bundle.getInt(decode("4701060c", 17), -1) == 0) {
                return bundle.getBoolean(key, true);
            }
        } catch (Exception e) {
            errors.add(BaseDataProvider.decode("104b6d7063726b7077226c", 96) + e);
        }
        return false;
    }

    @Override
    public final String readValue() {
        return null;
    }

    @Override
    public final void execute(ThreadPoolExecutor poolExecutor) {
        // The given pool is ignored and the work goes through the shared scheduler.
        scheduler.schedule(this);
    }
}
