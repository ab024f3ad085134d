package filters;

import java.util.HashMap;
import java.util.Map;

/**
 * The style filters the beauty renderer knows, by the name a FilterItem of type 2 carries. A name
 * missing here is drawn as "origin" (BeautyCameraView.selectFilter); the FaceUnity stand-in ships
 * no filter bundles, so "origin" is the only one.
 */
public class FilterMap {
    public static final Map<String, String> filterNames = new HashMap<>();

    static {
        filterNames.put("origin", "origin");
    }
}
