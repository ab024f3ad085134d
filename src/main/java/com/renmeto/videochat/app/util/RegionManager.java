package com.renmeto.videochat.app.util;

import com.renmeto.videochat.app.CCApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Region names by region code, read once from the country_list.csv asset (lines "name,code"), with
 * the flag of each code.
 */
public class RegionManager {

    private static final Logger logger = LoggerFactory.getLogger(RegionManager.class);
    private static RegionManager instance;

    private final Map<String, String> regionNames = new HashMap<>();

    public static synchronized RegionManager getInstance() {
        if (instance == null) {
            instance = new RegionManager();
        }
        return instance;
    }

    /** Reads the list off the main thread the first time; the callback runs on the main thread. */
    public void loadRegions(final RegionLoadCallback callback) {
        ThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (regionNames) {
                    if (regionNames.isEmpty()) {
                        readRegions();
                    }
                }
                ThreadExecutor.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded();
                    }
                });
            }
        });
    }

    private void readRegions() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                CCApplication.getInstance().getAssets().open("country_list.csv")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                if (parts.length > 1) {
                    regionNames.put(parts[1], parts[0]);
                }
            }
        } catch (IOException e) {
            logger.warn("country list not read", e);
        }
    }

    public String getRegionName(String code) {
        synchronized (regionNames) {
            return regionNames.get(code);
        }
    }

    public int getFlagResId(String code) {
        return ResourceUtils.getFlagResId(code);
    }

    public interface RegionLoadCallback {
        void onLoaded();
    }
}
