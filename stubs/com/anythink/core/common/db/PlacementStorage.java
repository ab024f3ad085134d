// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): per-placement values kept in memory.
package com.anythink.core.common.db;

import com.anythink.core.common.entity.CacheItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlacementStorage {
    private static PlacementStorage instance;
    private final Map<Integer, Map<String, CacheItem>> placements = new HashMap<>();

    private PlacementStorage() {
    }

    public static synchronized PlacementStorage getInstance(StorageProvider provider) {
        if (instance == null) {
            instance = new PlacementStorage();
        }
        return instance;
    }

    private CacheItem item(int placementId, String segmentId) {
        Map<String, CacheItem> segments = placements.get(placementId);
        if (segments == null) {
            segments = new LinkedHashMap<>();
            placements.put(placementId, segments);
        }
        CacheItem item = segments.get(segmentId);
        if (item == null) {
            item = new CacheItem(segmentId);
            segments.put(segmentId, item);
        }
        return item;
    }

    /** column is the SDK's column number; the stand-in keeps one int per segment. */
    public synchronized void updateIntValues(int placementId, String segmentId, int column, int value) {
        item(placementId, segmentId).intValue = value;
    }

    public synchronized void updateLongValue(int placementId, String segmentId, long value) {
        item(placementId, segmentId).longValue = value;
    }

    public synchronized void updateStringValue(String segmentId, int placementId, String value) {
        item(placementId, segmentId).stringValue = value;
    }

    public synchronized List<CacheItem> queryAll(int placementId) {
        Map<String, CacheItem> segments = placements.get(placementId);
        return segments == null ? new ArrayList<>() : new ArrayList<>(segments.values());
    }

    public synchronized List<CacheItem> queryByIds(List<String> segmentIds, int placementId) {
        List<CacheItem> found = new ArrayList<>();
        Map<String, CacheItem> segments = placements.get(placementId);
        if (segments != null && segmentIds != null) {
            for (String id : segmentIds) {
                CacheItem item = segments.get(id);
                if (item != null) {
                    found.add(item);
                }
            }
        }
        return found;
    }
}
