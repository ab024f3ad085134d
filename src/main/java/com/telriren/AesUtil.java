/*
 * Symmetric encryption and decryption helpers built on javax.crypto.Cipher. Every algorithm,
 * transformation and charset name comes from decodeString at run time, rebuilt from hex text and a
 * key. encrypt runs the cipher in encrypt mode and passes the output through Encryptor.encode
 * before turning it into bytes. decrypt takes hex text and decryptBase64 takes Base64 text, and
 * both run the cipher in decrypt mode. encrypt catches every failure and returns null, while the
 * two decrypt methods let cipher and parsing exceptions reach the caller.
 */
package com.telriren;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesUtil {
    static {
        // Runs the decoder once when the class loads and discards the returned string.
        decodeString("397664", 114);
    }

    public static byte[] encrypt(byte[] bArr, byte[] bArr2) {
        // A null input or a null key gives null rather than an exception.
        if (bArr == null || bArr2 == null) {
            return null;
        }
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr2, decodeString("395f4d", 91));
            Cipher cipher = Cipher.getInstance(decodeString("3975670d1b77701c0e6a796117144074717c7678", 113));
            // Mode 1 is Cipher.ENCRYPT_MODE; the decoded transformation string above decides the
            // block mode and padding.
            cipher.init(1, secretKeySpec);
            return Encryptor.encode(cipher.doFinal(bArr)).getBytes(decodeString("2d43502957", 66));
        } catch (Exception e) {
            decodeString("39352742743a3c203a38357f", 49);
            ErrorLogger.log(e).toString();
            return null;
        }
    }

    public static byte[] decrypt(byte[] bArr, byte[] bArr2) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bArr3 = null;
        if (bArr == null || bArr2 == null) {
            return null;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr2, decodeString("39697b", 109));
        Cipher cipher = Cipher.getInstance(decodeString("39697b11076b6c001276657d0b085c686d606a64", 109));
        // Mode 2 is Cipher.DECRYPT_MODE, and checked cipher exceptions here propagate to the
        // caller.
        cipher.init(2, secretKeySpec);
        String str = new String(bArr, decodeString("2d01126b15", 0));
        if (str.length() >= 1) {
            // Parse the hex text into raw cipher bytes
            byte[] bArr4 = new byte[str.length() / 2];
            // Each pair of hex digits becomes one byte as high*16+low; for example "3f" gives
            // 3*16+15 = 63. An odd trailing digit is dropped, and a non-hex character makes
            // Integer.parseInt throw NumberFormatException out of the method.
            for (int i = 0; i < str.length() / 2; i++) {
                bArr4[i] = (byte) ((Integer.parseInt(str.substring(i * 2, (i * 2) + 1), 16) * 16) + Integer.parseInt(str.substring((i * 2) + 1, (i * 2) + 2), 16));
            }
            bArr3 = bArr4;
        }
        return cipher.doFinal(bArr3);
    }

    public static String decryptBase64(String str, String str2) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Null or empty text or key returns null before any decoding.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return null;
        }
        // Flag 0 is Base64.DEFAULT, and malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        byte[] decode = Base64.decode(str, 0);
        // The key string's bytes are used directly as key material, so their count must be a key
        // size the cipher accepts.
        byte[] bytes = str2.getBytes(decodeString("2d65760f71", 100));
        if (decode == null || bytes == null) {
            return null;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, decodeString("397664", 114));
        Cipher cipher = Cipher.getInstance(decodeString("396f7d17016d6a061470637b0d0e5a6e6b666c62", 107));
        cipher.init(2, secretKeySpec);
        return new String(cipher.doFinal(decode), decodeString("2d75661f61", 116));
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key
    public static String decodeString(String str, int i) {
        // Empty input gives length 0, so reading bArr[0] below throws and the catch returns an
        // empty string; an odd trailing character is ignored.
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                // A character outside the lowercase digit table makes indexOf return -1, which
                // produces a wrong byte rather than an error.
                bArr[i2] = (byte) ((("0123456789abcdef".indexOf(charArray[i3]) << 4) | "0123456789abcdef".indexOf(charArray[i3 + 1])) & 255);
            }
            int i4 = 0;
            byte b = (byte) i;
            // Only the first byte is masked with the fixed 120. Each later byte is XORed with the
            // already decoded previous byte and with the low 8 bits of i. For example, bytes
            // 0x0a,0x0b with i=1 give 0x0a^0x78=0x72, then 0x0b^0x72^0x01=0x78.
            byte b2 = (byte) (bArr[0] ^ 120);
            bArr[0] = b2;
            while (i4 < length - 1) {
                int i5 = i4 + 1;
                byte b3 = (byte) ((bArr[i5] ^ b2) ^ b);
                bArr[i5] = b3;
                i4 = i5;
                b2 = b3;
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
