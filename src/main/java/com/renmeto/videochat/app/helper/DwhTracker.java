/*
 * Wraps the data-warehouse library. It builds DwhUser records from device data and the current
 * OldUser, starts and stops the warehouse thread, sets common properties and server time, and
 * forwards events to DwhAnalyticUtil. createDwhUserFull is the core path: fillDeviceInfo runs,
 * then fillUserInfo, then DwhConfig.createDwhUser, and then the same user goes to
 * GenderMatchTimesManager. loadCurrentUserAndSync and updateDwhUser read the stored latitude and
 * longitude from PreferenceStore before calling it. loadCurrentUserAndSync creates the user first
 * and then starts the thread.
 */
package com.renmeto.videochat.app.helper;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import login.LoginHistoryManager;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.util.GenderMatchTimesManager;
import com.renmeto.videochat.app.util.AppsFlyerTracker;
import com.renmeto.videochat.app.util.DeviceInfo;
import com.renmeto.videochat.app.util.AppInfo;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.TimeUtils;
import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.lanrario.datawarehouse.DwhConfig;
import com.lanrario.datawarehouse.data.DwhUser;

import callback.UserCallbacks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lazily created singleton that sets up the data-warehouse user and thread through DwhConfig and
 * mirrors the user to GenderMatchTimesManager.
 */
public class DwhTracker {
    /**
     * Set once in getInstance under the class lock; volatile ensures a thread that skips the lock
     * sees the fully built tracker.
     */
    private static volatile DwhTracker instance = null;
    private static final Logger LOG = LoggerFactory.getLogger(DwhTracker.class);

    public static DwhTracker getInstance() {
        if (instance == null) {
            synchronized (DwhTracker.class) {
                if (instance == null) {
                    instance = new DwhTracker();
                }
            }
        }

        return instance;
    }

    /**
     * The country argument is applied only when it is non-empty. fillUserInfo runs afterwards and
     * overwrites it with the user's country whenever a user is given, so the argument only remains
     * for a null user.
     */
    private void fillDeviceInfo(DwhUser u, float lat, float lon, String country) {
        if (country != null && !TextUtils.isEmpty(country)) {
            u.setCountry(country);
        }
        u.setDevice(AppInfo.getDeviceModelName());
        u.setDeviceLanguage(AppInfo.getSystemLanguage());
        // The time zone is sent as text made from TimeUtils' hour offset.
        u.setTimeZone(String.valueOf(TimeUtils.getTimeZoneOffsetHours()));
        u.setVersionCode(String.valueOf(2026082000));
        u.setAppVersion("2.61.0");
        u.setOs("Android");
        u.setGaid(AppInfo.getDeviceId());
        // The one OS release string fills both osVersion and systemVersion.
        String osVersion = android.os.Build.VERSION.RELEASE;
        u.setOsVersion(osVersion);
        u.setDeviceId(AppInfo.getKeychainId());
        u.setAndroidId(AppInfo.getAndroidId());
        u.setShumeiId(AppInfo.getChannelId());
        u.setLongitude(lon);
        u.setLatitude(lat);
        u.setHasGMS(String.valueOf(AppInfo.hasGooglePlayServices()));
        u.setDeviceRoot(String.valueOf(AppInfo.isRooted()));
        u.setAppId("7");
        u.setAppName("Example Android");
        u.setAppsFlyerId(AppsFlyerTracker.getInstance().getAppsFlyerUid());
        u.setDeviceType(Build.MODEL);
        u.setDeviceBrand(Build.BRAND);
        u.setDeviceManufacturer(Build.MANUFACTURER);
        u.setNetType(DeviceInfo.getNetworkType());
        u.setSystemVersion(osVersion);
        u.setRamMemoryTotal(String.valueOf(DeviceInfo.getRamTotal()));
        u.setRamMemoryAvailable(String.valueOf(DeviceInfo.getRamAvailable()));
        u.setRomMemoryTotal(String.valueOf(DeviceInfo.getRomTotal()));
        u.setRomMemoryAvailable(String.valueOf(DeviceInfo.getRomAvailable()));
        u.setCpuModel(DeviceInfo.getCpuHardware());
        // Arrays.toString gives the ABI list in bracketed form, such as "[arm64-v8a,
        // armeabi-v7a]".
        u.setCpuAbi(Arrays.toString(Build.SUPPORTED_ABIS));
        // The maximum CPU frequency is divided by 1024 as a float, so 2048 is sent as "2.0".
        u.setCpuFreq(String.valueOf(DeviceInfo.getMaxCpuFreq() / 1024f));
        u.setCpuCores(String.valueOf(DeviceInfo.getCpuCoreCount()));
        u.setPreviousAccounts(LoginHistoryManager.getInstance().getAllIdString());
    }

    private void fillUserInfo(OldUser oldUser, DwhUser u) {
        // Without a user, the record carries only device data, plus the country argument if one
        // was given.
        if (oldUser == null) {
            return;
        }

        u.setToken(oldUser.getToken());
        u.setUid(oldUser.getUid());
        u.setAge(oldUser.getAge());
        u.setGender(oldUser.getGender());
        u.setCountry(oldUser.getCountry());
        u.setRegion(oldUser.getRegion());
        u.setCity(oldUser.getCity());
        u.setBannedType(oldUser.getBannedType());
        // The creation timestamp becomes a UTC date-time string through TimeUtils.
        u.setCreateAt(TimeUtils.formatDateTimeUtc(oldUser.getCreateTimeStamp()));
        u.setGuest(oldUser.isGuest());
        u.setVip(oldUser.getIsVip());
        u.setVipType(oldUser.getVipType());
        u.setAgeVerified(oldUser.getAgeVerified());
    }

    /**
     * getInstance returns the same object as this. The user record is created before the thread is
     * started.
     */
    private void syncLocationAndStart(@Nullable OldUser currentUser) {
        float lat = PreferenceStore.getInstance().getFloat("USER_LATITUDE");
        float lon = PreferenceStore.getInstance().getFloat("USER_LONGITUDE");
        DwhTracker.getInstance().createDwhUser(currentUser, lat, lon);
        DwhTracker.getInstance().startDwhThread();
    }

    public void setDwhEventCheck(boolean check) {
        DwhConfig.checkDwhEvent(check);
    }

    public void createDwhUser(OldUser oldUser, float lat, float lon) {
        createDwhUserFull(oldUser, lat, lon, null);
    }

    /**
     * Each call builds a fresh DwhUser and hands it to DwhConfig; nothing from an earlier user is
     * merged in.
     */
    public void createDwhUserFull(OldUser oldUser, float lat, float lon, String country) {
        DwhUser u = new DwhUser();
        fillDeviceInfo(u, lat, lon, country);
        fillUserInfo(oldUser, u);
        LOG.debug("create dwh user:{}", u);
        DwhConfig.createDwhUser(u);
        // The same user, possibly null, is passed to GenderMatchTimesManager.
        GenderMatchTimesManager.getInstance().trackUser(oldUser);
    }

    /**
     * Stops the thread and clears GenderMatchTimesManager's user, but keeps the DwhConfig user.
     */
    public void exitDwh() {
        DwhConfig.exitDwhThread();
        GenderMatchTimesManager.getInstance().clearUserData();
    }

    public void initDwh(Application application) {
        DwhConfig.init(application);
    }

    public void setCommonProperties(HashMap<String, Object> map) {
        // The same map serves as the DwhConfig common properties and as the GenderMatchTimesManager headers.
        DwhConfig.setCommonProperties(map);
        GenderMatchTimesManager.getInstance().setHeaderInfo(map);
    }

    public void setServerTime(long serverTime) {
        DwhConfig.setServerTime(serverTime);
    }

    public void startDwhThread() {
        DwhConfig.startDwhThread();
    }

    /**
     * Does the same location step as syncLocationAndStart, but with a country and without starting
     * the thread.
     */
    public void updateDwhUser(OldUser oldUser, String country) {
        float lat = PreferenceStore.getInstance().getFloat("USER_LATITUDE");
        float lon = PreferenceStore.getInstance().getFloat("USER_LONGITUDE");
        DwhTracker.getInstance().createDwhUserFull(oldUser, lat, lon, country);
    }

    /**
     * All three lookup outcomes lead to syncLocationAndStart. So the thread also starts when no
     * user is signed in, with a record that holds device data only.
     */
    public void loadCurrentUserAndSync() {
        CurrentUserHelper.getInstance().get(new UserCallbacks() {
            @Override
            public void onLoaded(OldUser user) {
                syncLocationAndStart(user);
            }

            @Override
            public void onNeedLogin() {
                syncLocationAndStart(null);
            }

            @Override
            public void onError() {
                syncLocationAndStart(null);
            }
        });
    }

    public void updateProperty(String property) {
        DwhConfig.updateProperty(property);
    }

    // ---- events: a name with attributes given as key, value, key, value ... and/or a map ----

    public void trackEvent(String name) {
        DwhAnalyticUtil.getInstance().trackEvent(name);
    }

    /**
     * This and every varargs method down to logEventWithThreeParams forward the array unchanged to
     * the same trackEvent overload, whatever count their names suggest.
     */
    public void trackEventWithParam(String name, String... keysAndValues) {
        DwhAnalyticUtil.getInstance().trackEvent(name, keysAndValues);
    }

    public void trackEventWithTwoParams(String name, String... keysAndValues) {
        DwhAnalyticUtil.getInstance().trackEvent(name, keysAndValues);
    }

    public void trackEventWith2Params(String name, String... keysAndValues) {
        DwhAnalyticUtil.getInstance().trackEvent(name, keysAndValues);
    }

    public void trackEventWith3Params(String name, String... keysAndValues) {
        DwhAnalyticUtil.getInstance().trackEvent(name, keysAndValues);
    }

    public void trackEventWith4Params(String name, String... keysAndValues) {
        DwhAnalyticUtil.getInstance().trackEvent(name, keysAndValues);
    }

    public void logEvent(String name, String... keysAndValues) {
        DwhAnalyticUtil.getInstance().trackEvent(name, keysAndValues);
    }

    public void logEventWithTwoParams(String name, String... keysAndValues) {
        DwhAnalyticUtil.getInstance().trackEvent(name, keysAndValues);
    }

    public void logEventWithThreeParams(String name, String... keysAndValues) {
        DwhAnalyticUtil.getInstance().trackEvent(name, keysAndValues);
    }

    public void trackEventWithParams(String name, Map<String, String> params) {
        DwhAnalyticUtil.getInstance().trackEvent(name, params);
    }

    /**
     * The map's attributes and then the extra pairs; the caller's map is left as it was.
     */
    public void trackEventWithMap(String name, Map<String, String> params, String... keysAndValues) {
        // A null map is treated as empty. Pairs are added after the map's entries, so an extra key
        // replaces a map entry with the same key: params {a=1} with ("a", "2") sends {a=2}.
        Map<String, String> all = params == null ? new HashMap<>() : new HashMap<>(params);
        // The condition i + 1 < length drops a trailing key that has no value, so ("a", "1", "b")
        // adds only a=1. Passing null as the array itself throws a NullPointerException here.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            all.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        DwhAnalyticUtil.getInstance().trackEvent(name, all);
    }

    /**
     * This method and the next are plain aliases of trackEventWithMap.
     */
    public void trackEventWithMapAndParam(String name, Map<String, String> params, String... keysAndValues) {
        trackEventWithMap(name, params, keysAndValues);
    }

    public void trackEventWithMapAndParams(String name, Map<String, String> params, String... keysAndValues) {
        trackEventWithMap(name, params, keysAndValues);
    }

    /** At sign-out: the warehouse thread stops and the user's header data goes. */
    public void reset() {
        exitDwh();
    }
}
