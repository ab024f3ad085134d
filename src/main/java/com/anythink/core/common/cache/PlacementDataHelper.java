/*
 * Scopes every read and write on a shared PlacementStorage to one placement id, so callers pass
 * only segment ids and values.
 */
package com.anythink.core.common.cache;

import android.content.Context;

import com.anythink.core.common.db.PlacementStorage;
import com.anythink.core.common.db.StorageProvider;
import com.anythink.core.common.entity.CacheItem;

import java.util.List;

public class PlacementDataHelper {
    /**
     * Never assigned in this class, so it stays 0 until a subclass sets it; calls made before then
     * go to placement 0.
     */
    protected int placementId;
    PlacementStorage storage;

    public final void setInt(String segmentId, int columName, int value) {
        storage.updateIntValues(placementId, segmentId, columName, value);
    }

    public final void setLong(String segmentId, long value) {
        storage.updateLongValue(placementId, segmentId, value);
    }

    public final void setString(String segmentId, String value) {
        storage.updateStringValue(segmentId, placementId, value);
    }

    private List<CacheItem> loadAll() {
        return storage.queryAll(placementId);
    }

    public final List<CacheItem> queryByIds(List<String> ids) {
        return storage.queryByIds(ids, placementId);
    }

    protected PlacementDataHelper(Context context) {
        // The storage is obtained once here and kept for the helper's lifetime.
        this.storage = PlacementStorage.getInstance(StorageProvider.getInstance(context));
    }
}
