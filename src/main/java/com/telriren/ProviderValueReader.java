package com.telriren;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The type Provider value reader.
 */
public final class ProviderValueReader extends BaseDataProvider {
    static {
        decode("57515c474c564713485d11515f1e054242441c054643003a70697f404442505c4a003b705c5647405252514a6670163d535550", 40);
        decode("5541494c", 52);
        decode("571b160d061c0d5902175b1b15544f08080e564f0c094a703a23350a0e081a16004a713a161c0d0a18181b002c3a5c6e001f1a0c", 98);
        decode("574d405b504a5b0f54410d4d4302195e5e5800195a5f1c266c75635c585e4c40561c276c404a5b5c4e4e4d567a6c0a2f41494c5a", 52);
        decode("42667c6861", 4);
        decode("5b0c0a0f", 119);
        decode("63263f3d322b", 77);
        decode("42140b0e", 118);
    }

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
            // The mask is the seed XOR 0x75, e.g. seed 57 gives 0x39 ^ 0x75 = 0x4c. The chaining
            // rules of the other decoders apply here too.
            byte mask = (byte) (seed ^ 0x75);
            byte current = (byte) (bytes[0] ^ 0x34);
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
     * Instantiates a new Provider value reader.
     *
     * @param context the context
     * @param cb      the cb
     */
    public ProviderValueReader(Context context, ProviderCallback cb) {
        super(context, cb);
    }

    @Override
    public final String getKey() {
        return decode("62535355", 57);
    }

    @Override
    public final String getPath() {
        return TextCodec.decode(decode("460c50490e0e0850500d4c490206100b1710", 100));
    }

    @Override
    public final boolean isAvailable() {
        try {
            String value = TextCodec.decode(decode("44191b0d16160b56510606514b010d0716110303001b17014651" + "0a090c13110a1d0d", 121));
            // Available only when the decoded value equals this fixed string. Any exception while
            // decoding counts as unavailable.
            return decode("05", 30).equals(value);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final String readValue() {
        int index = -1;
        String v;
        Uri uri;
        String key = decode("5b6c6a6f", 23);
        // hash is checked first, then the exact value
        int hashCode = key.hashCode();
        // If none of the three keys match, index stays -1 and the default branch is taken.
        if (hashCode == 3403373 && key.equals(decode("5b4e484d", 53))) {
            index = 0;
        } else if (hashCode == 2986299 && key.equals(decode("554b4346", 62))) {
            index = 1;
        } else if (hashCode == 3611910 && key.equals(decode("42495653", 43))) {
            index = 2;
        }
        switch (index) {
            case 0:
                uri = Uri.parse(decode("57777a616a7061356e7b37777938236464623a236065261c564f59666264767a6c261d567a7061667474776c4056301b757376", 14));
                break;
            case 1:
                uri = Uri.parse(decode("575b564d465c4d1942571b5b55140f48484e160f4c490a307a63754a4e485a56400a317a565c4d4a58585b406c7a1c39575f5a4c", 34).concat(""));
                break;
            case 2:
                uri = Uri.parse(decode("576b667d766c7d2972672b6b65243f78787e263f7c793a004a53457a7e786a66703a014a666c7d7a68686b705c4a2c1e706f6a7c", 18).concat(""));
                break;
            // An unknown key is recorded in errors, and no query is made.
            default:
                errors.add(decode("77624f40415b1406495a5b4a04094d04144d4955", 53));
                return null;
        }
        Cursor cursor = null;
        try {
            // A failed query is swallowed. The cursor then stays null, and the method returns
            // null.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable t) {
            decode("42131315435d081c1b073c21484953", 121);
            t.toString();
        }
        if (cursor != null) {
            // Only the first row is read, and an empty result gives null.
            if (cursor.moveToNext()) {
                try {
                    int index_value = cursor.getColumnIndex(decode("420d17030a", 111));
                    // A missing column gives -1 and returns null. The finally block still closes
                    // the cursor on that return.
                    if (index_value >= 0) {
                        v = cursor.getString(index_value);
                    } else {
                        return null;
                    }
                } catch (Throwable t) {
                    // A read failure is both recorded in errors and logged, and the result becomes
                    // null instead of propagating.
                    errors.add(decode("710c3b2626696c24363075692c3f3e363c327c78373a21" + "2a30211d0c2d27382128" + "2c69723c75", 78) + ProviderValueReader.class.getSimpleName() + decode("3e0c7e584556475e45421759", 54) + t);
                    Log.e(decode("6311080a051c", 122), decode("510c", 100), t);
                    v = null;
                } finally {
                    cursor.close();
                }
                return v;
            }

        }
        return null;
    }

    @Override
    public final void execute(ThreadPoolExecutor poolExecutor) {
        // As with the other providers, the pool argument is unused and the work goes to the
        // scheduler.
        scheduler.schedule(this);
    }
}
