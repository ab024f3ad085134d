/*
 * Public string constants computed once when the class initializes, each by one of two private
 * stateless decoders; a constant is null if its decoder throws.
 */
package com.telriren.liveness.cw.st.strings;

import android.util.Base64;

public class Strings
{

    public static final String KEY_FIRST = decodeHex("", 122);
    public static final String KEY_SECOND = decodeHex("", 116);
    public static final String PROGRESS_MESSAGE = decodeHex("", 56);










    public static final String KEY_FOURTH = decodeXorBase64("");

    public static final String KEY_FIFTH = decodeHex("", 26);


    // Decodes a hex string and unchains its bytes with the given key.
    private static String decodeHex(String data, int key)
    {

        try
        {
            // Odd-length input drops its last character; empty input fails at bytes[0], prints a
            // stack trace and yields null.
            byte[] bytes = new byte[data.length() / 2];
            char[] charArr = data.toCharArray();
            for(int i = 0, len = bytes.length; i < len; i++)
            {
                int start = i * 2;
                bytes[i] = (byte)(("".indexOf(charArr[start]) << 4) | "".indexOf(charArr[start + 1]));
            }

            // These constants differ from the other classes' copies, so the same input decodes to
            // different bytes here.
            byte k = (byte)(key ^ 93);
            byte prevByte = (byte)(bytes[0] ^ 109);
            bytes[0] = prevByte;

            for(int i = 1, len = bytes.length; i < len; i++)
            {
                byte oldByte = bytes[i];
                bytes[i] = (byte)(prevByte ^ oldByte ^ k);
                prevByte = oldByte;
            }

            return new String(bytes, "");
        }

        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }


    // Base64-decodes the input and XORs it with a fixed key.
    private static String decodeXorBase64(String source) {
        try {
            final byte[] b = Base64.decode(source, Base64.DEFAULT);
            final byte[] k = "".getBytes();
            for (int i = 0, len = b.length; i < len; i++) {
                // The key repeats cyclically; unlike decodeHex, this method returns null on
                // failure without printing a stack trace.
                b[i] ^= k[i % k.length];
            }
            return new String(b, "");
        } catch (Exception e) {
            return null;
        }
    }

}
