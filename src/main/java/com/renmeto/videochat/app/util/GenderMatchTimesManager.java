/*
 * Keeps two header maps and sends them, along with user IDs and events, to two AppLog targets:
 * headerInfo goes to the static AppLog and clientHeaderInfo goes to appLogInstance. The add
 * methods fill the maps from AppInfo, DeviceInfo and an OldUser, and the remove methods take the
 * user keys out again. trackUser and setHeaderInfo send both maps, while setHeaderParam only
 * updates the static AppLog. clearUserData takes out user keys and clears both targets' headers
 * and user IDs, and init sets up both targets with configs from createInitConfig.
 */
package com.renmeto.videochat.app.util;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.picker.Picker;
import com.renmeto.videochat.app.data.LogData;
import com.renmeto.videochat.app.data.OldUser;

import d2.DebugConfig;
import login.LoginHistoryManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GenderMatchTimesManager {
    private static final Logger logger = LoggerFactory.getLogger(GenderMatchTimesManager.class);
    /**
     * A second AppLog target next to the static one. It receives clientHeaderInfo, has its own
     * config with encryption and compression, and gets every event that trackEvent sends.
     */
    public static final IAppLogInstance appLogInstance = AppLog.newInstance();
    /**
     * Holds the last value passed to setAbVersion; applyAbVersion hands it on only when it is
     * non-empty.
     */
    private String abVersion;
    /**
     * Headers for the static AppLog. It is created lazily by whichever method writes first, so it
     * is null until then; removeUserHeaders and addUserHeaders check for that.
     */
    private HashMap<String, Object> headerInfo;
    /**
     * Headers for appLogInstance, with the same lazy creation as headerInfo.
     */
    private HashMap<String, Object> clientHeaderInfo;

    private static GenderMatchTimesManager instance = null;


    /**
     * Removes the same 19 keys that addUserHeaders writes. Device keys and any other pairs merged
     * in by setHeaderInfo or setHeaderParam stay.
     */
    private void removeUserHeaders() {
        if (headerInfo == null) return;
        headerInfo.remove("token");
        headerInfo.remove("uid");
        headerInfo.remove("Renmeto_age");
        headerInfo.remove("Renmeto_gender");
        headerInfo.remove("Renmeto_country");
        headerInfo.remove("region");
        headerInfo.remove("city");
        headerInfo.remove("Renmeto_ban");
        headerInfo.remove("Renmeto_mail");
        headerInfo.remove("Renmeto_phone");
        headerInfo.remove("Renmeto_fbid");
        headerInfo.remove("operation");
        headerInfo.remove("guest");
        headerInfo.remove("Renmeto_signup");
        headerInfo.remove("user_suspicous");
        headerInfo.remove("custom_Renmeto_vip");
        headerInfo.remove("custom_Renmeto_vip_type");
        headerInfo.remove("gender_verified");
        headerInfo.remove("age_verified");
    }

    /**
     * Removes the same 17 keys that addClientUserHeaders writes; the device keys from
     * addClientHeaders stay.
     */
    private void removeClientHeaders() {
        if (clientHeaderInfo == null) return;

        clientHeaderInfo.remove("client_age");
        clientHeaderInfo.remove("client_ban");
        clientHeaderInfo.remove("client_city");
        clientHeaderInfo.remove("client_country");
        clientHeaderInfo.remove("client_fbid");
        clientHeaderInfo.remove("client_gender");
        clientHeaderInfo.remove("client_guest");
        clientHeaderInfo.remove("client_mail");
        clientHeaderInfo.remove("client_phone");
        clientHeaderInfo.remove("client_region");
        clientHeaderInfo.remove("client_signup");
        clientHeaderInfo.remove("client_token");
        clientHeaderInfo.remove("client_uid");
        clientHeaderInfo.remove("client_vip");
        clientHeaderInfo.remove("client_vip_type");
        clientHeaderInfo.remove("client_operation");
        clientHeaderInfo.remove("client_user_suspicous");
    }

    /**
     * The second null check inside the lock means two threads that both pass the first check still
     * create only one instance.
     */
    public static GenderMatchTimesManager getInstance() {
        if (instance == null) {
            synchronized (GenderMatchTimesManager.class) {
                if (instance == null) {
                    instance = new GenderMatchTimesManager();
                }
            }
        }
        return instance;
    }

    /**
     * Writes the device keys again on every call, with freshly read values; keys are only put,
     * never removed, so they survive clearUserData.
     */
    private void addDeviceHeaders() {
        if (headerInfo == null) {
            headerInfo = new HashMap<>();
        }

        headerInfo.put("device", AppInfo.getDeviceModelName());
        headerInfo.put("Renmeto_language",  AppInfo.getSystemLanguage());
        headerInfo.put("device_lang", AppInfo.getSystemLanguage());
        headerInfo.put("Renmeto_time_zone", String.valueOf(TimeUtils.getTimeZoneOffsetHours()));
        // The same version and app literals are repeated in addClientHeaders, so a change here has
        // to be made there too.
        headerInfo.put("version_code", String.valueOf(2026082000));
        headerInfo.put("app_version", "2.61.0");
        headerInfo.put("os", "Android");
        headerInfo.put("gaid", AppInfo.getDeviceId());

        headerInfo.put("device_id", AppInfo.getKeychainId());
        headerInfo.put("android_id", AppInfo.getAndroidId());
        headerInfo.put("shumei_device_id", AppInfo.getChannelId());

        headerInfo.put("HOLLA_gms", String.valueOf(AppInfo.hasGooglePlayServices()));
        headerInfo.put("device_root", String.valueOf(AppInfo.isRooted()));
        headerInfo.put("app_id", "7");
        headerInfo.put("app_name", "Renmeto Android");
        headerInfo.put("appsflyer_id", AppsFlyerTracker.getInstance().getAppsFlyerUid());
        headerInfo.put("previous_accounts", LoginHistoryManager.getInstance().getAllIdString());

        Map<String, Object> deviceInfo = DeviceInfo.getDeviceInfo();
        // The DeviceInfo entries go in last, so if a key clashes with one set above, the
        // DeviceInfo value wins.
        headerInfo.putAll(deviceInfo);
    }

    /**
     * These client keys carry no Renmeto_ prefix, and only headerInfo passes through
     * buildHeaderMap's prefix stripping.
     */
    private void addClientHeaders() {
        if (clientHeaderInfo == null) {
            clientHeaderInfo = new HashMap<>();
        }

        clientHeaderInfo.put("client_android_id", AppInfo.getAndroidId());
        clientHeaderInfo.put("client_device_id", AppInfo.getKeychainId());
        clientHeaderInfo.put("client_gaid", AppInfo.getDeviceId());
        clientHeaderInfo.put("client_language", AppInfo.getSystemLanguage());
        clientHeaderInfo.put("client_os", "Android");
        clientHeaderInfo.put("client_shumei_device_id", AppInfo.getChannelId());
        clientHeaderInfo.put("client_time_zone", String.valueOf(TimeUtils.getTimeZoneOffsetHours()));
        clientHeaderInfo.put("client_version_code", String.valueOf(2026082000));
        clientHeaderInfo.put("tpbu_app_id", "7");
        clientHeaderInfo.put("tpbu_app_name", "Renmeto Android");
        clientHeaderInfo.put("previous_accounts", LoginHistoryManager.getInstance().getAllIdString());
    }

    /**
     * A null user takes out the previous user's keys instead of leaving stale identity behind. A
     * non-null user also sets the unique ID on both targets. Getter results may be null, and
     * HashMap stores them as null values.
     */
    private void addUserHeaders(OldUser user) {
        if (user == null) {
            if (headerInfo == null) return;
            removeUserHeaders();
            return;
        }

        if (headerInfo == null) {
            headerInfo = new HashMap<>();
        }
        setUserUniqueId(user.getUid());
        headerInfo.put("token", String.valueOf(user.getToken()));
        headerInfo.put("uid", String.valueOf(user.getUid()));
        headerInfo.put("Renmeto_age", String.valueOf(user.getAge()));
        headerInfo.put("Renmeto_gender", ContentItem.getUserGenderTag(user));
        headerInfo.put("Renmeto_country", user.getCountry());
        headerInfo.put("region", user.getRegion());
        headerInfo.put("city", user.getCity());
        headerInfo.put("Renmeto_ban", ContentItem.getBanStatusTag(user));
        headerInfo.put("Renmeto_mail", user.getEmail());
        headerInfo.put("Renmeto_phone", user.getPhoneNumber());
        headerInfo.put("Renmeto_fbid", user.getFacebookId());
        headerInfo.put("operation", user.getOperation());
        headerInfo.put("guest", String.valueOf(user.isGuest()));
        headerInfo.put("Renmeto_signup", TimeUtils.formatDateTimeUtc(user.getCreateTimeStamp()));
        // Only "true" is ever stored here; for a user who is not suspicious, the key is removed.
        if (user.isSuspicious()) { headerInfo.put("user_suspicous", String.valueOf(true)); } else { headerInfo.remove("user_suspicous"); }
        headerInfo.put("custom_Renmeto_vip", String.valueOf(user.getIsVip()));
        headerInfo.put("custom_Renmeto_vip_type", String.valueOf(user.getVipType()));
        headerInfo.put("gender_verified", user.getGenderVerified());
        headerInfo.put("age_verified", user.getAgeVerified());
    }

    /**
     * Same pattern as addUserHeaders, but with client_ keys into clientHeaderInfo; a null user
     * removes only the client user keys.
     */
    private void addClientUserHeaders(OldUser user) {
        if (user == null) {
            if (clientHeaderInfo == null) return;
            removeClientHeaders();
            return;
        }

        if (clientHeaderInfo == null) {
            clientHeaderInfo = new HashMap<>();
        }
        setUserUniqueId(user.getUid());
        clientHeaderInfo.put("client_age", String.valueOf(user.getAge()));
        clientHeaderInfo.put("client_ban", ContentItem.getBanStatusTag(user));
        clientHeaderInfo.put("client_city", user.getCity());
        clientHeaderInfo.put("client_country", user.getCountry());
        clientHeaderInfo.put("client_fbid", user.getFacebookId());
        clientHeaderInfo.put("client_gender", ContentItem.getUserGenderTag(user));
        clientHeaderInfo.put("client_guest", String.valueOf(user.isGuest()));
        clientHeaderInfo.put("client_mail", user.getEmail());
        clientHeaderInfo.put("client_phone", user.getPhoneNumber());
        clientHeaderInfo.put("client_region", user.getRegion());
        // Unlike Renmeto_signup, which is formatted as a UTC date-time, this is the raw timestamp
        // turned into a string.
        clientHeaderInfo.put("client_signup", String.valueOf(user.getCreateTimeStamp()));
        clientHeaderInfo.put("client_token", String.valueOf(user.getToken()));
        clientHeaderInfo.put("client_uid", String.valueOf(user.getUid()));
        clientHeaderInfo.put("client_vip", String.valueOf(user.getIsVip()));
        clientHeaderInfo.put("client_vip_type", String.valueOf(user.getVipType()));
        clientHeaderInfo.put("client_operation", user.getOperation());
        if (user.isSuspicious()) { clientHeaderInfo.put("client_user_suspicous", String.valueOf(true)); } else { clientHeaderInfo.remove("client_user_suspicous"); }
    }

    /**
     * Only the static AppLog receives the version, appLogInstance never does; a null or empty
     * abVersion makes no SDK call at all.
     */
    private void applyAbVersion(boolean isDebug) {
        if (!TextUtils.isEmpty(abVersion)) {
            logger.debug("updateAbVersion :{}", abVersion);
            AppLog.setExternalAbVersion(abVersion);
        }
    }

    /**
     * Refreshes headerInfo, then returns a copy in which every "Renmeto_" is cut out of the keys,
     * e.g. "Renmeto_time_zone" becomes "time_zone". headerInfo itself keeps the prefixed keys.
     */
    public Map<String, Object> buildHeaderMap(OldUser user) {
        // The refresh stays in headerInfo after this returns, and with a null user it also removes
        // the user keys; nothing is sent to AppLog here.
        addDeviceHeaders();
        addUserHeaders(user);

        Map<String, Object> newMap = new HashMap<>();
        for (Map.Entry<String, Object> entry: headerInfo.entrySet()) {
            String key = entry.getKey();
            // replace cuts every occurrence, anywhere in the key. If "time_zone" and
            // "Renmeto_time_zone" both exist, both map to "time_zone" and the entry iterated later
            // wins, and HashMap gives no fixed order.
            if (key.contains("Renmeto_")) {
                key = key.replace("Renmeto_", "");
            }
            newMap.put(key, entry.getValue());
        }

        return newMap;
    }

    /**
     * Device keys remain in both maps. Both SDK headers are set to null until the next trackUser
     * or setHeaderInfo sends the maps again.
     */
    public void clearUserData() {
        removeUserHeaders();
        removeClientHeaders();
        AppLog.setHeaderInfo(null);
        appLogInstance.setHeaderInfo(null);
        AppLog.setUserUniqueID(null);
        appLogInstance.setUserUniqueID(null);
    }

    public String getDid() {
        // Reads only from the static AppLog, not from appLogInstance.
        return AppLog.getDid();
    }

    /**
     * The channel follows DebugConfig.DEBUG, and SDK log output goes to slf4j only in debug
     * builds. Auto-tracking and H5 collection are off; events here go out through trackEvent.
     */
    public InitConfig createInitConfig(Application application, String appId) {
        boolean isDebug = DebugConfig.DEBUG;
        String channel = isDebug ? "Debug" : "Play Store";

        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(1);
        if (isDebug) {
            config.setLogger((msg, throwable) -> logger.debug(msg, throwable));
        }

        // The picker is built from this same config and then attached to it.
        Picker picker = new Picker(application, config);
        config.setPicker(picker);
        // AB is enabled so that the value passed through setAbVersion has an effect.
        config.setAbEnable(true);
        config.setAutoStart(true);
        config.setH5BridgeEnable(false);
        config.setAutoTrackEnabled(false);

        config.setH5CollectEnable(false);

        return config;
    }

    public void init(final Application application) {
        final InitConfig config = createInitConfig(application, "YOUR_APPLOG_APP_ID");
        // AppLog is initialised through the main thread runner and also directly here
        ThreadExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AppLog.init(application, config);
            }
        });

        AppLog.init(application, config);

        // appLogInstance gets its own config with a different app ID. Encryption and compression
        // are set before its init and apply only to that target.
        final InitConfig configOld = createInitConfig(application, "YOUR_APPLOG_APP_ID_OLD");
        appLogInstance.setEncryptAndCompress(true);
        appLogInstance.init(application, configOld);
    }

    /**
     * The argument is stored and applied at once; a null or empty value is kept in abVersion but
     * never sent.
     */
    public void setAbVersion(String eventName) {
        logger.debug("setAbVersion :{}", eventName);
        abVersion = eventName;
        applyAbVersion(false);
    }

    /**
     * Merges the same map into both headers, where its pairs overwrite equal keys until a later
     * trackUser writes them again. Both targets are sent their headers even when the map is null
     * or empty, so this also resends the current state.
     */
    public void setHeaderInfo(HashMap<String, Object> map) {
        if (headerInfo == null) { headerInfo = new HashMap<>(); }
        if (map != null && !map.isEmpty()) { headerInfo.putAll(map); }
        AppLog.setHeaderInfo(headerInfo);

        if (clientHeaderInfo == null) { clientHeaderInfo = new HashMap<>(); }
        if (map != null && !map.isEmpty()) { clientHeaderInfo.putAll(map); }
        appLogInstance.setHeaderInfo(clientHeaderInfo);
    }

    /***
     * Passes a single key-value pair to AppLog's header info on the thread executor
     * @param key
     * @param value
     */
    public void setHeaderParam(final String key, final String value) {
        // Only the default AppLog gets this pair, merged into headerInfo so later pairs and
        // trackUser keep it; appLogInstance does not receive it.
        if (headerInfo == null) { headerInfo = new HashMap<>(); }
        headerInfo.put(key, value);
        // The copy is taken before posting, so later writes to headerInfo from other calls do not
        // change what this task sends.
        final HashMap<String, Object> map = new HashMap<>(headerInfo);
        ThreadExecutor.execute(() -> {
            AppLog.setHeaderInfo(map);
        });
    }

    /**
     * A uid of 0 is sent as "0" and does not clear the ID; only clearUserData passes null.
     */
    public void setUserUniqueId(long uid) {
        AppLog.setUserUniqueID(String.valueOf(uid));
        appLogInstance.setUserUniqueID(String.valueOf(uid));
    }

    public void trackEvent(String eventName, Map<String, String> map) {
        logger.debug("traceEvent: eventName = " + eventName);
        // A null map sends the event without parameters. The log is saved on the calling thread
        // right away, while the SDK calls wait for the main thread, so the log can come before the
        // send.
        if (map == null) {
            ThreadExecutor.runOnMainThread(() -> {
                AppLog.onEventV3(eventName);
                appLogInstance.onEventV3(eventName);
            });
            LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(),
                    "RangersAppLog Event: " + eventName,
                    "no value",
                    1));
        } else {
            // If the conversion gives null, the saved log records "no value", just as in the
            // null-map branch.
            JSONObject jsonObject = ContentItem.toJsonObject(map);
            ThreadExecutor.runOnMainThread(() -> {
                AppLog.onEventV3(eventName, jsonObject);
                appLogInstance.onEventV3(eventName, jsonObject);
            });
            LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(),
                    "RangersAppLog Event: " + eventName,
                    jsonObject == null ? "no value" : "value=" + jsonObject,
                    1));
        }
    }

    /**
     * All work runs later on ThreadExecutor.post, and any Throwable is only logged, so the caller
     * never sees a failure. The static AppLog's headers are built and sent before the client ones.
     * A null user still sends the device headers, with the user keys removed.
     */
    public void trackUser(OldUser user) {
        ThreadExecutor.post(() -> {
            try {
                if (user != null) {
                    setUserUniqueId(user.getUid());
                }
                addDeviceHeaders();
                addUserHeaders(user);
                AppLog.setHeaderInfo(headerInfo);

                addClientHeaders();
                addClientUserHeaders(user);
                appLogInstance.setHeaderInfo(clientHeaderInfo);
            } catch (Throwable throwable) {
                logger.error("trackUser error", throwable);
            }
        });
    }

    /**
     * Delegates to setHeaderParam, so the pair reaches only the static AppLog.
     */
    public void setCommonPropertiesHeader(String key, String value) {
        setHeaderParam(key, value);
    }
}
