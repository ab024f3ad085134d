/*
 * Sends analytics events and user properties to Firebase Analytics and copies most of them into
 * the local LogDataManager log. One lazily created instance owns the FirebaseAnalytics handle.
 * Each event helper builds a Bundle from key/value pairs, a map or varargs and passes it to
 * logEvent, which is the only method that reaches both Firebase and the local log. Ad impressions
 * and purchases take their own paths: impressions go only to Firebase, and purchases go only to
 * the local log. The app instance id is fetched asynchronously when the instance is built.
 */
package com.renmeto.videochat.app.util;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.LogData;
import com.renmeto.videochat.app.data.OldUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton front for Firebase Analytics. Every event goes to Firebase and is also written to the
 * local LogDataManager log. As an AnalyticsHub listener, hub events arrive through trackEvent.
 */
public class AppConfigHelper implements AnalyticsHub.AnalyticsListener {

    private static final Logger logger = LoggerFactory.getLogger(AppConfigHelper.class);
    private static AppConfigHelper instance;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Set by the completion listener registered in the constructor. It stays null until that task
     * succeeds, and stays null for good if it fails, so getAppInstanceId can return null.
     */
    private String appInstanceId;

    private AppConfigHelper() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(CCApplication.getInstance());
        firebaseAnalytics.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    appInstanceId = task.getResult();
                }
            }
        });
    }

    public static AppConfigHelper getInstance() {
        if (instance == null) {
            // Created on the first call; that call also gets the Firebase handle and starts the
            // instance id lookup.
            instance = new AppConfigHelper();
        }
        return instance;
    }

    public void logSimpleEvent(String eventName) {
        // Passing null key and value makes logEventWithParam add nothing, so the event goes out
        // with an empty Bundle rather than a null one, which logEvent needs because it calls
        // params.toString().
        logEventWithParam(eventName, null, null);
    }

    public void logEvent(String eventName, Bundle params) {
        logger.debug("analy event:name = {},bundle = {}",eventName,params);
        // Firebase is sent whatever BundleMapper.processPayBundle returns for this event name, not
        // necessarily the params passed in.
        Bundle bd = BundleMapper.processPayBundle(eventName,params);
        firebaseAnalytics.logEvent(eventName, bd);
        // The local record uses the caller's original params, not bd, so it can differ from what
        // Firebase received. params must not be null since toString() is called on it. The title
        // joins "FB Event" and the name with no space.
        LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(),"FB Event"+eventName, params.toString(), 1));
    }

    public void logEventWithParam(String eventName, String paramKey, String paramValue) {
        Bundle params = new Bundle();
        // The pair is added only when both key and value are non-null; otherwise the event is
        // still logged, just with no parameters.
        if (paramKey != null && paramValue != null) {
            params.putString(paramKey, paramValue);
        }
        logEvent(eventName, params);
    }

    public void logEventWithTwoParams(String eventName, String paramKey1, String paramValue1, String paramKey2, String paramValue2) {
        Bundle params = new Bundle();
        // All or nothing: if any of the four arguments is null, neither pair is added and the
        // event is logged bare. For example, a null paramValue2 also drops paramKey1/paramValue1.
        if (paramKey1 != null && paramValue1 != null && paramKey2 != null && paramValue2 != null) {
            params.putString(paramKey1, paramValue1);
            params.putString(paramKey2, paramValue2);
        }
        logEvent(eventName, params);
    }

    public void logEventWithThreeParams(String eventName, String paramKey1, String paramValue1, String paramKey2, String paramValue2, String paramKey3, String paramValue3) {
        Bundle params = new Bundle();
        // Same all-or-nothing rule, across all six arguments.
        if (paramKey1 != null && paramValue1 != null && paramKey2 != null && paramValue2 != null && paramKey3 != null && paramValue3 != null) {
            params.putString(paramKey1, paramValue1);
            params.putString(paramKey2, paramValue2);
            params.putString(paramKey3, paramValue3);
        }
        logEvent(eventName, params);
    }

    public void logEventWithMap(String eventName, Map<String, String> map) {
        logEvent(eventName, ContentItem.toBundle(map));
    }

    public void logEventWithMapParam(String eventName, Map<String, String> map, String paramKey, String paramValue) {
        // Writes into the caller's map, so the added pair stays there after the call; an existing
        // entry with the same key is replaced.
        map.put(paramKey, paramValue);
        logEvent(eventName, ContentItem.toBundle(map));
    }

    public void logEventWithMapParams(String eventName, Map<String, String> map, String paramKey0, String paramValue0, String paramKey1, String paramValue1) {
        // If paramKey0 equals paramKey1, the second value wins.
        map.put(paramKey0, paramValue0);
        map.put(paramKey1, paramValue1);
        logEvent(eventName, ContentItem.toBundle(map));
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    @Override
    public void trackEvent(String eventName) {
        logSimpleEvent(eventName);
    }

    @Override
    public void trackEvent(String eventName, Map<String, String> extraData) {
        logEventWithMap(eventName, extraData);
    }

    public void trackEvent(String eventName, double value) {
        Bundle bundle = new Bundle();
        // The number is stored under Firebase's standard VALUE parameter as a double, not a
        // string.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
        logEvent(eventName, bundle);
    }

    /**
     * keyValues are key, value pairs in turn.
     */
    public void trackEvent(String eventName, String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Reads two items per pass. An odd trailing key has no value and is skipped, e.g.
        // ("a","1","b") gives {a=1}. A repeated key keeps its last value, and no arguments gives
        // an empty map.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        logEventWithMap(eventName, map);
    }

    public void logAdImpression(ATAdInfo adInfo) {
        if(adInfo != null) {
            logger.debug("handleFirebase: " + adInfo);
            // Ads whose network firm id is 2 and that are not header bidding return here without
            // being reported.
            if(adInfo.getNetworkFirmId() == 2 && adInfo.isHeaderBiddingAdsource() == 0) {
                return;
            }
            Bundle bundle = new Bundle();
            String ad_platform_value = "TopOn";
            bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, ad_platform_value);
            bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, adInfo.getNetworkName());
            bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, adInfo.getFormat());
            bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adInfo.getNetworkPlacementId());
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, adInfo.getPublisherRevenue());
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, adInfo.getCurrency());
            // Logged straight to Firebase under the standard AD_IMPRESSION event, bypassing
            // logEvent, so it is neither passed through BundleMapper nor written to the local log.
            // Revenue goes in VALUE as a double, with its currency beside it.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle);
        }

    }

    public void setCommonProperties(HashMap<String, Object> userProperties) {
        if (userProperties == null || userProperties.isEmpty()) {
            return;
        }
        try {
            for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
                String key = entry.getKey();
                // Values are turned into text, so a null value is sent as "null" and the number 3
                // as "3".
                String value = String.valueOf(entry.getValue());
                setUserProperty(key, value);
            }
        } catch (Exception bug) {
            logger.debug("setCommonProperties error", bug);
        }
    }

    public void setUserProperty(String key, String value) {
        // Each property is also recorded locally as "key =...,value=..." text.
        firebaseAnalytics.setUserProperty(key,value);
        LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(),"FB Event user property", "key ="+key+",value="+value, 1));
    }

    public void logPurchase(double purchasePrice, String currency){
        // Writes only a local log entry and sends nothing to Firebase. Amount and currency are
        // joined with no separator, e.g. 4.99 and "USD" give "4.99USD".
        LogDataManager.getInstance().saveLog(new LogData(TimeUtils.getNowMillis(),"FB Event purchase", purchasePrice+currency, 1));
    }

    public void logUserProfile(OldUser userInfo) {
        // Firebase user properties take strings, so numbers such as age and signup time go through
        // String.valueOf.
        getInstance().setUserProperty("Renmeto_age" , String.valueOf(userInfo.getAge()));
        getInstance().setUserProperty("Renmeto_gender" , ContentItem.getUserGenderTag(userInfo));
        getInstance().setUserProperty("Renmeto_country" , userInfo.getCountry());
        getInstance().setUserProperty("Renmeto_language" , AppInfo.getSystemLanguage());
        getInstance().setUserProperty("Renmeto_ban" , ContentItem.getBanStatusTag(userInfo));
        getInstance().setUserProperty("Renmeto_mail" , userInfo.getEmail());
        getInstance().setUserProperty("Renmeto_phone" , userInfo.getPhoneNumber());
        getInstance().setUserProperty("Renmeto_fbid" , userInfo.getFacebookId());
        getInstance().setUserProperty("Renmeto_signup" , String.valueOf(userInfo.getCreateTimeStamp()));
        getInstance().setUserProperty("Renmeto_time_zone" , String.valueOf(TimeUtils.getTimeZoneOffsetHours()));
        getInstance().setUserProperty("shumei_device_id" , String.valueOf(AppInfo.getChannelId()));
        // Set only when the user is suspicious; for a non-suspicious user it is cleared, so an
        // earlier "true" is not kept.
        if(userInfo.isSuspicious()) {
            getInstance().setUserProperty("user_suspicous" , String.valueOf(true));
        } else {
            getInstance().setUserProperty("user_suspicous" , null);
        }
        getInstance().setUserProperty("age_verified" , userInfo.getAgeVerified());

        Bundle userInfoBundle = new Bundle();
        userInfoBundle.putInt("Renmeto_age", userInfo.getAge());
        userInfoBundle.putString("Renmeto_gender", ContentItem.getUserGenderTag(userInfo));
        userInfoBundle.putString("Renmeto_country", userInfo.getCountry());
        userInfoBundle.putString("Renmeto_language", AppInfo.getSystemLanguage());
        userInfoBundle.putString("Renmeto_ban", ContentItem.getBanStatusTag(userInfo));
        userInfoBundle.putString("Renmeto_mail", userInfo.getEmail());
        userInfoBundle.putString("Renmeto_phone", userInfo.getPhoneNumber());
        userInfoBundle.putString("Renmeto_fbid", userInfo.getFacebookId());
        userInfoBundle.putString("Renmeto_signup", String.valueOf(userInfo.getCreateTimeStamp()));
        userInfoBundle.putString("Renmeto_time_zone", String.valueOf(TimeUtils.getTimeZoneOffsetHours()));
        userInfoBundle.putString("custom_Renmeto_vip", String.valueOf(userInfo.getIsVip()));
        userInfoBundle.putString("custom_Renmeto_vip_type", String.valueOf(userInfo.getVipType()));
        if(userInfo.isSuspicious()) {
            userInfoBundle.putString("user_suspicous", String.valueOf(true));
        }
    }
}
