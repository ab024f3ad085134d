/*
 * Looks up static methods by reflection, using class and method names produced by the two string
 * helpers, and invokes them with the caller's Context. readValue tries three lookups in order and
 * returns the first string produced, or an empty string if all fail. init tries two lookups that
 * take a Context plus a second argument, then a third that receives a NoOpHandler. Every failure
 * is swallowed, whether from a missing class or method or a thrown exception, so neither entry
 * point propagates errors.
 */
package com.telriren.liveness.cw.api.loader;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class PluginLoader {

    /**
     * 依次尝试三种方式读取，全部失败时返回空串
     */
    public static String readValue(Context context) {
        try {


            // Any Throwable here drops through to the next attempt, including a null name from a
            // failed helper, since Class.forName rejects null.
            Class cls = Class.forName(decodeBase64Xor(""));
            Method method = cls.getDeclaredMethod(decodeBase64Xor(""), Context.class);
            method.setAccessible(true);
            // The null receiver means the target must be static; a non-String result makes the
            // cast throw and moves on to the next attempt.
            return (String) method.invoke(null, context);


        } catch (Throwable ignore) {
        }
        try {

            Class cls = Class.forName(decodeHexXor("", 43));
            Method method = cls.getDeclaredMethod(decodeHexXor("", 35), Context.class);
            method.setAccessible(true);
            return (String) method.invoke(null, context);
        } catch (Throwable ignore) {
        }
        try {

            Class cls = Class.forName(decodeHexXor("", 93));
            // Unlike the first two attempts, this lookup takes no parameters and is invoked
            // without the Context.
            Method method = cls.getDeclaredMethod(decodeHexXor("", 94));
            method.setAccessible(true);
            return (String) method.invoke(null);
        } catch (Throwable ignore) {
        }
        return "";
    }

    private static String decodeHexXor(String enc, int seed) {
        try {
            String key = "";

            // Each pair of characters forms one byte: the first character's index in key gives the
            // high nibble and the second's gives the low nibble; an odd trailing character is
            // ignored.
            byte[] byteArray = new byte[enc.length() / 2];
            char[] chs = enc.toCharArray();
            for (int i = 0; i < byteArray.length; i++) {
                byteArray[i] = (byte) (key.indexOf(chs[i * 2]) << 4);
                byteArray[i] |= key.indexOf(chs[i * 2 + 1]);
            }
            // The seed folded with 6 becomes the mask for every byte after the first; only its low
            // eight bits matter once applied to a byte.
            int finalKey = seed ^ 6;
            // 每个字节与前一个原始字节异或
            byte previous = (byte) (byteArray[0] ^ 0x24);
            byteArray[0] = previous;
            for (int i = 1; i < byteArray.length; i++) {
                byte value = byteArray[i];
                // The mask is XORed together with the previous scrambled byte, not the previous
                // output, which is why previous takes value rather than the result.
                byteArray[i] = (byte) (previous ^ value ^ finalKey);
                previous = value;
            }
            return new String(byteArray, "");
        } catch (Exception e1) {
            // After printing the error the method returns null, which the callers' Class.forName
            // or getDeclaredMethod then rejects inside their own try blocks.
            e1.printStackTrace();
        }
        return null;
    }

    private static String decodeBase64Xor(String enc) {
        try {
            //base64解密
            byte[] headerStrByte = Base64.decode(enc, Base64.DEFAULT);
            //异或解密
            String key = "";
            // Each byte is XORed with the key byte at the same position modulo the key length, so
            // the key repeats across the whole buffer.
            for (int i = 0, j = headerStrByte.length, keyLength = key.getBytes().length; i < j; i++) {
                headerStrByte[i] = (byte) (headerStrByte[i] ^ key.getBytes()[i % keyLength]);
            }
            return new String(headerStrByte, "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 初始化，失败时依次尝试后备方式
     */
    public static void init(Context context) {
        try {
            Class cls = Class.forName(decodeBase64Xor(""));
            // The second parameter type is itself resolved by name, and the invoke below passes
            // null for that argument.
            Method method = cls.getDeclaredMethod(decodeHexXor("", 123), Context.class, Class.forName(decodeHexXor("", 1)));
            method.setAccessible(true);
            method.invoke(null, context, null);
        } catch (Throwable ignore) {
            try {
                Class cls = Class.forName(decodeBase64Xor(""));
                Method method = cls.getDeclaredMethod(decodeHexXor("", 108), Context.class, Class.forName(decodeBase64Xor("")));
                method.setAccessible(true);
                method.invoke(null, context, null);
            } catch (Throwable ignore2) {
                // Last fallback: the target takes an InvocationHandler, and NoOpHandler makes any
                // callback through it return null.
                try {
                    // Used directly as the invoke argument array, so the handler arrives as the
                    // single argument.
                    Object[] args = {new NoOpHandler()};
                    Class cls = Class.forName(decodeHexXor("", 31));
                    Method method = cls.getDeclaredMethod(decodeHexXor("", 9), InvocationHandler.class);
                    method.setAccessible(true);
                    method.invoke(null, args);
                } catch (Throwable ignore3) {

                }
            }
        }

    }
}
