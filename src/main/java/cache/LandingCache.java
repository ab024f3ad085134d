package cache;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands an ad's params to its landing page: the page gets an id, the id leads to a key the ad
 * holds until it closes, the key to the params.
 */
public final class LandingCache {
    public static final Map<String, WeakReference<Object>> keyRefs = new ConcurrentHashMap<>();
    public static final Map<Object, Object> paramsByKey = java.util.Collections.synchronizedMap(new WeakHashMap<>());

    private LandingCache() {
    }

    /**
     * The params stored for id, or null once the ad let its key go.
     */
    public static Object take(String id) {
        WeakReference<Object> ref = id == null ? null : keyRefs.remove(id);
        Object key = ref != null ? ref.get() : null;
        return key != null ? paramsByKey.get(key) : null;
    }
}
