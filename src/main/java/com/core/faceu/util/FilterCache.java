package com.core.faceu.util;

import com.google.gson.reflect.TypeToken;
import com.renmeto.videochat.app.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import callback.FetchCallback;
import filter.FilterGroup;

/**
 * The filter catalogue on disk, in FilterManager's cache file of the current config version.
 */
public class FilterCache {
    public void saveToCache(List<FilterGroup> groups) {
        File file = FilterManager.getInstance().getCacheFile();
        try {
            Files.write(file.toPath(), JsonUtil.toJson(groups).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file.delete();
        }
    }

    public void loadFromCache(FetchCallback<List<FilterGroup>> callback) {
        File file = FilterManager.getInstance().getCacheFile();
        List<FilterGroup> groups = null;
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            groups = JsonUtil.fromJson(json, new TypeToken<List<FilterGroup>>() {
            }.getType());
        } catch (IOException | RuntimeException e) {
            groups = null;
        }
        if (groups == null || groups.isEmpty()) {
            callback.onError("cache unreadable");
        } else {
            callback.onFetched(groups);
        }
    }

    /** Removes the cache files of every config version. */
    public void deleteCacheFile() {
        File dir = FilterManager.getInstance().getCacheFile().getParentFile();
        File[] files = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(FilterManager.getInstance().cacheFileTag + ".json"));
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public void clearAll() {
        deleteCacheFile();
    }
}
