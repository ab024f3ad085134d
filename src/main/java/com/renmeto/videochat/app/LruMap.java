/*
 * LinkedHashMap kept in access order, so get() also counts as a use. After a put pushes the size
 * past maxSize, it drops the least recently used entry unless a subclass's shouldEvict declines.
 */
package com.renmeto.videochat.app;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruMap<K, V> extends LinkedHashMap<K, V> {

    private int maxSize;

    public LruMap(int initialCapacity, int maxSize) {
        this(initialCapacity, maxSize, 0.75f);
    }

    public LruMap(int initialCapacity, int maxSize, float loadFactor) {
        super(initialCapacity, loadFactor, true);
        this.maxSize = maxSize;
    }

    /**
     * LRU缓存发生移除前会调用，可以用来允许移除，默认允许
     */
    protected boolean shouldEvict(Map.Entry<K, V> eldest) {
        return true;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Nothing is removed at or below maxSize; above it, the choice is left to shouldEvict.
        boolean overSize = size() > maxSize;
        if (!overSize) {
            return overSize;
        }
        return shouldEvict(eldest) && overSize;
    }
}
