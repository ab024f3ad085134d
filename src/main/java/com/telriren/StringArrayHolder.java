package com.telriren;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type String array holder.
 */
public final class StringArrayHolder implements DataSource {
    public final String[] values;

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
            // The mask is the seed XOR 0x0b, e.g. seed 98 gives 0x62 ^ 0x0b = 0x69. The first byte
            // is XORed with 0x25.
            byte mask = (byte) (seed ^ 0xb);
            byte current = (byte) (bytes[0] ^ 0x25);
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
     * Instantiates a new String array holder.
     *
     * @param values the values
     */
    public StringArrayHolder(String[] values) {
        this.values = values;
    }

    @Override
    public final Object load() {
        List<String> list = new ArrayList<>();
        // A null array throws here uncaught. Duplicates and array order are kept as given.
        Collections.addAll(list, values);
        // The values are joined in array order, using the two decoded strings as arguments.
        return ListJoiner.join(decode("0a366b746525257a6c756e6160", 98), list, decode("1f", 80));
    }
}
