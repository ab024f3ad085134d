/*
 * Holds cached filter state in one shared instance: a last-update time, a CardFilterRequest,
 * string and integer sets, and an AgeInfo. reset returns every field to its starting value, with
 * lastUpdated at 0 and everything else null.
 */
package com.renmeto.videochat.app.helper;

import com.renmeto.videochat.app.data.request.AgeInfo;
import com.renmeto.videochat.app.data.request.CardFilterRequest;

import java.util.LinkedHashSet;

public class FilterCache {
    private long lastUpdated;
    private CardFilterRequest cardFilterRequest;
    private LinkedHashSet<String> stringSet;
    private LinkedHashSet<Integer> integerSet;
    private AgeInfo ageInfo;

    private static class InstanceHolder {
        private static final FilterCache INSTANCE = new FilterCache();
    }

    public static FilterCache getInstance() {
        return FilterCache.InstanceHolder.INSTANCE;
    }

    public void reset() {
        lastUpdated = 0L;
        cardFilterRequest = null;
        stringSet = null;
        integerSet = null;
        ageInfo = null;
    }
}
