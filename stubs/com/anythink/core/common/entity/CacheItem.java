// Stand-in for TopOn/AnyThink ads (com.anythink, an ad service not rebuilt): one cached value of a placement segment.
package com.anythink.core.common.entity;

public class CacheItem {
    public final String segmentId;
    public int intValue;
    public long longValue;
    public String stringValue;

    public CacheItem(String segmentId) {
        this.segmentId = segmentId;
    }
}
