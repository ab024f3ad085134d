/*
 * Collects string helpers: Base64 encoding, checks whether text parses as a number, truncation and
 * masking for display, a short random identifier and price formatting. generateShortUuid builds on
 * encodeBytes and trimTrailingChar, and formatDiscountedPrice uses extractNumber and isFloat to
 * find and replace the amount inside a price label. The numeric checks return false for null or
 * empty text and print the stack trace of any parse failure.
 */
package com.renmeto.videochat.app.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.common.io.BaseEncoding;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class StringUtils {

    /**
     * Standard Base64 with +, / and = padding; generateShortUuid makes it URL-safe afterwards.
     */
    public static String encodeBytes(byte[] bytes) {
        return BaseEncoding.base64().encode(bytes);
    }

    /**
     * Double.parseDouble trims surrounding whitespace and accepts forms such as 1e3 and NaN, so
     * those count as doubles.
     */
    public static boolean isDouble(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                Double.parseDouble(str);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    public static boolean isFloat(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                Float.parseFloat(str);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Integer.parseInt accepts a leading sign but no whitespace, and values outside the int range
     * fail, so "3000000000" gives false.
     */
    public static boolean isInteger(String str) {
        if (!TextUtils.isEmpty(str)) {
            try {
                Integer.parseInt(str);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * @param length 预留n为, ...代替
     */
    public static String truncate(String str, int length) {
        // Null or empty gives ""; otherwise the first length characters are kept and "..."
        // appended, so truncate("abcdef", 3) is "abc...", six characters long.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.length() > length) {
            return str.substring(0, length) + "...";
        }

        return str;
    }

    /**
     * Hides all of a name but its first character: "Anna" becomes "A***".
     */
    public static String mask(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.charAt(0) + "***";
    }

    /**
     * The 128 random bits encode to 24 Base64 characters ending in "=="; swapping + and / for -
     * and _ and trimming the padding leaves 22 URL-safe characters.
     */
    public static String generateShortUuid() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());

        return trimTrailingChar(StringUtils.encodeBytes(buffer.array()).replace("+", "-")
                .replace("/", "_"), '=');
    }

    public static byte[] toBytes(String str) {
        byte[] bytes = new byte[32];
        int pos = 0;
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int c = chars[pos++];
            byte b = (byte) (c);
            bytes[i] = b;
        }

        return bytes;
    }

    /**
     * 只做了整数、浮点数（小数点..00这种也当整数）处理，其它是否需要使用其它职位BigDecimal？
     */
    public static String formatDiscountedPrice(String price, float discounted) {
        // Derives a pre-discount price by dividing the amount by discounted, then forces the cents
        // to .00, .49 or .99. Returns "--" for an empty price, a discount outside (0, 1] or a
        // label with no number.
        if (TextUtils.isEmpty(price)) {
            return "--";
        }

        if (!(discounted > 0 && discounted <= 1)) {
            return "--";
        }

        String amountStr = extractNumber(price);
        if (amountStr.isEmpty()) {
            return "--";
        }
        String midStr = "--";
        if (isFloat(amountStr)) {
            BigDecimal amountValue = new BigDecimal(amountStr);
            BigDecimal discountedValue = new BigDecimal(discounted);

            // The quotient keeps the amount's scale, rounding half up: "19.99" / 0.5 gives 39.98,
            // while "100" / 0.8 rounds to 125.
            BigDecimal midValue = amountValue.divide(discountedValue, RoundingMode.HALF_UP);

            // The English locale fixes a dot as decimal separator so parseDouble below can read
            // the text.
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            df.applyPattern("#.##");
            midStr = df.format(midValue);

            double partialValue = Double.parseDouble(midStr);
            // dec is how far the value sits below the next whole number: 39.98 gives about 0.02,
            // so .99; 10.3 gives 0.7, so .49; a whole 125 gives 0, so .00.
            double dec = Math.ceil(partialValue) - partialValue;
            String decStr = ".00";
            if (dec == 0) {
                decStr = ".00";
            }
            else {
                if (dec > 0.5) {
                    decStr = ".49";
                }
                else {
                    decStr = ".99";
                }
            }

            // The cents are replaced when a fraction exists and appended otherwise: "39.98"
            // becomes "39.99", "125" becomes "125.00".
            int dotIndex = midStr.indexOf(".");
            if (dotIndex >= 0) {
                midStr = midStr.substring(0, dotIndex) + decStr;
            }
            else {
                midStr = midStr + decStr;
            }
        }

        // Every occurrence of the amount in the label is swapped, so "$19.99" at 0.5 comes back as
        // "$39.99".
        return price.replace(amountStr, midStr);
    }

    /**
     * Returns the first number in the text, trying a decimal before a bare integer at each
     * position, so "$12.50/mo" yields "12.50"; no digits gives "".
     */
    public static String extractNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        String regex = "(\\d+\\.\\d+)|(\\d+)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);

        if (matcher.find()) {
            return matcher.group();
        }

        return "";
    }

    public static boolean isNullOrEmpty(@Nullable String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Strips every trailing copy of charToTrim, not just one: "abc==" becomes "abc". Null and
     * empty text are returned as given.
     */
    public static String trimTrailingChar(String text, char charToTrim) {
        if (isNullOrEmpty(text)) {
            return text;
        }

        StringBuilder sb = new StringBuilder(text);
        while (sb.length() > 0 && sb.charAt(sb.length() - 1) == charToTrim) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
