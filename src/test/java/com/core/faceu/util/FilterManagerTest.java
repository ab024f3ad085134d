package com.core.faceu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renmeto.videochat.app.data.BeautyConfigVersion;
import com.renmeto.videochat.app.util.JsonUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import callback.FetchCallback;
import filter.FilterGroup;
import filter.FilterItem;

/** The beauty camera's catalogue: each effect group but the beauty one opens with its "none" item. */
@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {

    @After
    public void clear() {
        FilterManager.getInstance().reset();
    }

    @Test
    public void aCachedCatalogueGetsANoneItemFirstInEachGroupButBeauty() throws Exception {
        FilterManager manager = FilterManager.getInstance();
        manager.reset();
        manager.setConfigVersion(JsonUtil.fromJson("{\"version\":7}", BeautyConfigVersion.class));
        String catalogue = "[{\"name\":\"Beauty\",\"items\":[{\"key\":\"smooth\",\"type\":1,\"value\":0.5}]},"
                + "{\"name\":\"Filters\",\"items\":[{\"key\":\"warm\",\"type\":2,\"value\":0.4}]}]";
        Files.write(manager.getCacheFile().toPath(), catalogue.getBytes(StandardCharsets.UTF_8));

        List<List<FilterGroup>> loaded = new ArrayList<>();
        manager.loadFilters(new FetchCallback.SimpleFetchCallback<List<FilterGroup>>() {
            @Override
            public void onFetched(List<FilterGroup> data) {
                loaded.add(data);
            }
        });

        assertEquals(1, loaded.size());
        List<FilterItem> beauty = loaded.get(0).get(0).getItems();
        assertEquals(1, beauty.size());
        assertFalse(beauty.get(0).isPlaceholder());
        List<FilterItem> filters = loaded.get(0).get(1).getItems();
        assertEquals(2, filters.size());
        assertTrue(filters.get(0).isPlaceholder());
        assertEquals(2, filters.get(0).getType());
        assertEquals("warm", filters.get(1).getKey());
    }
}
