/*
 * Formats text for display and links: masking phone numbers, trimming characters from either end
 * and percent-encoding spaces. trimString runs trimStart then trimEnd, and both treat separators
 * as a set of single characters, falling back to whitespace when it is null and leaving the string
 * unchanged when it is empty. maskPhone uses the shared dotPattern to star out characters.
 */
package com.renmeto.videochat.app.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TextFormatUtils {

    /**
     * Null gives "". Seven or more characters keep the first three and last four with exactly four
     * stars between, whatever the length: "13812345678" becomes "138****5678". Two to six
     * characters star only the first two ("12345" becomes "**345"), and shorter input is starred
     * entirely.
     */
    public static String maskPhone(String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }

        int length = phoneNumber.length();
        if (length < 7) {
            if (length >= 2) {
                return dotPattern.matcher(phoneNumber.substring(0, 2)).replaceAll("*") + phoneNumber.substring(2);
            }
            return dotPattern.matcher(phoneNumber).replaceAll("*");
        }
        String front3 = phoneNumber.substring(0, 3);
        String back = phoneNumber.substring(phoneNumber.length() - 4);
        return front3 + "****" + back;
    }

    /**
     * Matches any single character, so replaceAll stars each one; as a static field it is set up
     * before any method runs, even though it is declared after maskPhone.
     */
    private static final Pattern dotPattern = Pattern.compile(".");

    /**
     * Example: trimString(",,a,b,", ",") returns "a,b"; separators inside the text stay.
     */
    public static String trimString(String originStr, String separators) {
        if (TextUtils.isEmpty(originStr)) {
            return originStr;
        }

        return trimEnd(trimStart(originStr, separators), separators);
    }

    /**
     * Walks end back while the last kept character is whitespace or in separators, then cuts
     * there; a string made only of separators becomes "".
     */
    public static String trimEnd(String str, String separators) {
        if (str != null) {
            int end = str.length();
            if (end != 0) {
                if (separators == null) {
                    do {
                        if (end == 0 || !Character.isWhitespace(str.charAt(end - 1))) {
                            break;
                        }

                        --end;
                    }
                    while (true);
                }
                else {
                    if (separators.length() == 0) {
                        return str;
                    }

                    do {
                        if (end == 0 || separators.indexOf(str.charAt(end - 1)) == -1) {
                            break;
                        }

                        --end;
                    }
                    while (true);
                }

                return str.substring(0, end);
            }
        }

        return str;
    }

    /**
     * Mirror of trimEnd moving start forward; null and empty input come back as given.
     */
    public static String trimStart(String str, String separators) {
        if (str != null) {
            int length = str.length();
            if (length != 0) {
                int start = 0;

                if (separators == null) {
                    do {
                        if (start == length || !Character.isWhitespace(str.charAt(start))) {
                            break;
                        }

                        ++start;
                    }
                    while (true);
                }
                else {
                    if (separators.length() == 0) {
                        return str;
                    }

                    do {
                        if (start == length || separators.indexOf(str.charAt(start)) == -1) {
                            break;
                        }

                        ++start;
                    }
                    while (true);
                }

                return str.substring(start);
            }
        }

        return str;
    }

    /**
     * Replaces only the space character; other characters that need escaping in a URL stay as they
     * are.
     */
    public static String encodeSpaces(String links) {
        if (TextUtils.isEmpty(links)) {
            return links;
        }

        return links.replaceAll(" ", "%20");
    }

}
