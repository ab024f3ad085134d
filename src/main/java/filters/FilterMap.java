package filters;

import java.util.HashMap;
import java.util.Map;

/**
 * The style filters the beauty renderer knows, by the name a FilterItem of type 2 carries. A name
 * missing here is drawn as "origin" (BeautyCameraView.selectFilter).
 */
public class FilterMap {
    public static final Map<String, String> filterNames = new HashMap<>();

    static {
        filterNames.put("origin", "origin");
        add("ziran", 8);
        add("zhiganhui", 8);
        add("bailiang", 7);
        add("fennen", 8);
        add("lengsediao", 11);
        add("nuansediao", 3);
        add("gexing", 11);
        add("xiaoqingxin", 6);
        add("heibai", 5);
    }

    private static void add(String family, int count) {
        for (int i = 1; i <= count; i++) {
            filterNames.put(family + i, family + i);
        }
    }
}
