/*
 * Initializes the ad SDK at most once per successful attempt and reports the outcome to the
 * mediation layer through MediationInitCallback. initSDK answers at once when already initialized;
 * otherwise it keeps the application context and hands the work to a pool thread. There, initAkSDK
 * rechecks the flag under the instance lock, reads and validates the server extras, builds the
 * config and calls AkSDK.initialize. The singleton and its mIsInit flag are shared by every caller
 * of getInstance, so the first successful call fixes the configuration used afterwards.
 */
package com.miravel.toponadapter.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.miravel.ak.AkConfig;
import com.miravel.ak.AkSDK;
import com.miravel.ak.ad.bean.PrivacyConfig;
import com.miravel.ak.log.AkLogger;

import java.util.Map;

/**
 * TopOn 的 Miravel SDK 初始化
 */
class AdAkInitManager extends ATInitMediation {
    private static final String TAG = "AdAkInitManager";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AdAkInitManager sInstance;

    private boolean mIsInit = false;

    private Context applicationContext;

    private AdAkInitManager() {
    }

    /**
     * The unlocked check avoids locking once the instance exists. The second check inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static AdAkInitManager getInstance() {
        if (sInstance == null) {
            synchronized (AdAkInitManager.class) {
                if (sInstance == null) {
                    sInstance = new AdAkInitManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getNetworkName() {
        return "MiravelAds";
    }

    @Override
    public String getNetworkVersion() {
        return "1.0.7";
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean userDataConsent, boolean limitAdTrack) {
        // Returns false without storing the consent values; the privacy config passed at init does
        // not come from here.
        return false;
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback) {
        // This fast path takes no lock, so two early calls can both reach initAkSDK; the recheck
        // under synchronization there handles that.
        if (mIsInit) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        // Only the application context is kept, so the singleton does not hold the caller's
        // possibly short-lived context.
        applicationContext = context.getApplicationContext();
        // Because of this, callbacks fire on the pool thread rather than on the caller's thread.
        runOnThreadPool(() -> {
            initAkSDK(callback, serviceExtras, applicationContext);
        });
    }

    private void initAkSDK(MediationInitCallback callback, Map<String, Object> serviceExtras, Context applicationContext) {
        try {
            // Serializes concurrent initializations: callers waiting on the lock find mIsInit true
            // after the first success and get onSuccess without initializing again.
            synchronized (this) {
                if (mIsInit) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    // Missing keys become "" through getStringValue, so isValidConfig rejects
                    // them. A non-string value is stringified; for example, an Integer 123 becomes
                    // "123".
                    String appId = getStringValue(serviceExtras, "app_id");
                    String token = getStringValue(serviceExtras, "token");
                    String publisherId = getStringValue(serviceExtras, "publisher_id");
                    String pathKey = getStringValue(serviceExtras, "path_key");

                    String appName = getStringValue(serviceExtras, "app_name");
                    String domain = getStringValue(serviceExtras, "domain");
                    String storeUrl = getStringValue(serviceExtras, "store_url");
                    // Accepts a Number or a numeric string such as "0.5". An absent key is parsed
                    // as "null", which fails, so the value falls back to 0.0.
                    double floorPrice = getDoubleValue(serviceExtras, "floor_price", 0.0);

                    // Failing here returns without setting mIsInit, so a later call with complete
                    // extras can try again.
                    if (!isValidConfig(appId, token, publisherId, pathKey)) {
                        AkLogger.error(TAG + ": Missing mandatory Miravel init params (app_id/token/publisher_id/path_key).");
                        if (callback != null) {
                            callback.onFail("Missing mandatory Miravel init params (app_id/token/publisher_id/path_key).");
                        }
                        return;
                    }

                    AkConfig.Builder akConfigBuilder = AkConfig.builder().setAppId(appId).setToken(token).setPublisherId(publisherId)
                            .setPathKey(pathKey).setAppName(appName).setAppDomain(domain).setAppStoreUrl(storeUrl)
                            .setFloorPrice(floorPrice).setAccessType(3);

                    // 这里简单给个 0 的 consent
                    int consent = 0;
                    int sw = 0;
                    // The privacy values are constants here and are not taken from serviceExtras
                    // or setUserDataConsent.
                    akConfigBuilder.setPrivacyConfig(new PrivacyConfig(consent, sw, "", ""));

                    AkSDK.initialize(applicationContext, akConfigBuilder.build());

                    AkLogger.debug(TAG + ": AdMobInitManager: AK SDK initialize successfully");

                    // Set only after initialize returns without throwing; an exception skips it,
                    // and the catch reports the failure.
                    mIsInit = true;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        } catch (Exception exception) {
            AkLogger.error(TAG + ": AdMobInitManager: AK SDK failed to initialize: " + exception.getMessage());
            // Leaves the flag false so the next initSDK call repeats the whole sequence.
            mIsInit = false;
            if (callback != null) {
                callback.onFail(exception.getMessage());
            }
        }
    }

    private boolean isValidConfig(String appId, String token, String publisherId, String pathKey) {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(publisherId) && !TextUtils.isEmpty(pathKey);
    }

    /**
     * A null map makes data.get throw; inside initAkSDK the catch turns that into onFail.
     */
    private String getStringValue(Map<String, Object> data, String key) {
        Object value = data.get(key);
        if (value != null) {
            return String.valueOf(value);
        }
        return "";
    }

    /**
     * Number values convert directly; anything else goes through its string form, so "2.5" gives
     * 2.5 and "abc" gives defaultValue.
     */
    private double getDoubleValue(Map<String, Object> data, String key, double defaultValue) {
        Object value = data.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (Exception exception) {
            return defaultValue;
        }
    }
}
