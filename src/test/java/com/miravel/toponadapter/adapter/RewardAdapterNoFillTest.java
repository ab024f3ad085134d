package com.miravel.toponadapter.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.anythink.core.api.ATCustomLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardAdapterNoFillTest {

    @Test
    public void aRewardLoadWithNoAdServerEndsInALoadError() throws Exception {
        List<String> errors = new ArrayList<>();
        AdAkRewardVideoAdapter adapter = new AdAkRewardVideoAdapter();
        adapter.mLoadListener = new ATCustomLoadListener() {
            @Override
            public void onAdDataLoaded() {
            }

            @Override
            public void onAdCacheLoaded() {
                errors.add("loaded");
            }

            @Override
            public void onAdLoadError(String code, String message) {
                // The SDK's own error code: "" would mean the load never got past init.
                errors.add(code);
            }
        };
        Map<String, Object> server = new HashMap<>();
        server.put("slot_id", "slot-1");
        server.put("app_id", "app");
        server.put("token", "t");
        server.put("publisher_id", "p");
        server.put("path_key", "k");

        adapter.loadCustomNetworkAd(ApplicationProvider.getApplicationContext(), server, new HashMap<>());

        long end = System.currentTimeMillis() + 10000;
        while (errors.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, errors.size());
        assertFalse(errors.get(0).equals("loaded"));
        assertFalse(errors.get(0).isEmpty());
        assertFalse(adapter.isAdReady());
    }
}
