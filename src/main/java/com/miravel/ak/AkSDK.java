/*
 * Static entry point for the SDK. The three getters ask Factory for an ad of the matching AdType
 * and cast it to the concrete ad class. initialize runs its setup only on the first call: it
 * copies every AkConfig value into the shared AkHelper.INSTANCE, builds the image cache and
 * resizer, registers activity lifecycle callbacks on the Application, stores the application
 * context in AppContext and requests the app set ID.
 */
package com.miravel.ak;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.miravel.ak.ad.ad.BannerAd;
import com.miravel.ak.ad.ad.InterstitialAd;
import com.miravel.ak.ad.ad.RewardAd;
import com.miravel.ak.factory.AkHelper;
import com.miravel.ak.factory.Factory;
import com.miravel.ak.imageloader.ImageCacheConfig;
import com.miravel.ak.imageloader.ImageCacheManager;
import com.miravel.ak.imageloader.ImageResizer;
import com.miravel.ak.log.AkLogger;
import com.miravel.ak.utils.AppSetIdHelper;

import ad.AdType;
import lifecycle.ActivityLifecycleMonitor;
import core.AppContext;
import errors.ErrorCode;

public class AkSDK {
    /**
     * The cast assumes Factory returns a BannerAd for AdType.BANNER; any other type throws
     * ClassCastException here, and the same holds for the two getters below.
     */
    public static BannerAd getBanner(String adUnitId) {
        return (BannerAd) Factory.create(AdType.BANNER, adUnitId);
    }

    public static InterstitialAd getInterstitialAd(String adUnitId) {
        return (InterstitialAd) Factory.create(AdType.INTERSTITIAL, adUnitId);
    }

    public static RewardAd getRewardAd(String adUnitId) {
        return (RewardAd) Factory.create(AdType.REWARD, adUnitId);
    }


    public static String getVersion() {
        return "1.1.3";
    }

    public static void initialize(final Context context, AkConfig config) {
        // compareAndSet lets exactly one caller through, even under concurrent calls; every later
        // call only logs INIT_ONLY_ONCE and keeps the first config. The flag is set before setup,
        // so a call that throws midway still blocks later attempts.
        if (AkHelper.INSTANCE.isInit.compareAndSet(false, true)) {
            AkLogger.setConfig(config.isDebug());

            // Values are copied one by one, so the config object itself is not kept and changing
            // or rebuilding it later has no effect.
            AkHelper.INSTANCE.appId = config.getAppId();
            AkHelper.INSTANCE.appName = config.getAppName();
            AkHelper.INSTANCE.token = config.getToken();
            AkHelper.INSTANCE.pathKey = config.getPathKey();
            AkHelper.INSTANCE.publisherId = config.getPublisherId();
            AkHelper.INSTANCE.appKeywords = config.getAppKeywords();
            AkHelper.INSTANCE.appStoreUrl = config.getAppStoreUrl();
            AkHelper.INSTANCE.appDomain = config.getAppDomain();
            AkHelper.INSTANCE.floorPrice = config.getFloorPrice();
            AkHelper.INSTANCE.isDebug = config.isDebug();
            AkHelper.INSTANCE.privacyConfig = config.getPrivacyConfig();
            AkHelper.INSTANCE.accessType = config.getAccessType();

            ImageCacheConfig.Builder builder = new ImageCacheConfig.Builder(context.getApplicationContext(), "template_image");
            // Example: with maxMemory() of 268,435,456 bytes, multiplying by 0.25 gives
            // 67,108,864, which Math.round turns into an int.
            builder.memCacheSize = Math.round(Runtime.getRuntime().maxMemory() * 0.25F); // Set memory cache to 25% of app memory
            ImageCacheManager.cacheConfig = new ImageCacheConfig(builder);
            // The resizer is published on ImageCacheManager and given the same config object
            // before its background task is started.
            ImageResizer resizer = new ImageResizer(context, 0);
            ImageCacheManager.imageResizer = resizer;
            resizer.cacheConfig = ImageCacheManager.cacheConfig;
            resizer.new CacheAsyncTask().execute(Integer.valueOf(1));

            // Register activity lifecycle callbacks once, on the owning Application
            synchronized (ActivityLifecycleMonitor.class) {
                // The check runs under the class lock so two threads cannot both register. If the
                // context is neither an Activity nor an Application and findActivity returns null,
                // nothing is registered and the flag stays false; since isInit is already true,
                // this method will not try again.
                if (!ActivityLifecycleMonitor.registered) {
                    if (context instanceof Activity) {
                        ActivityLifecycleMonitor.application = ((Activity) context).getApplication();
                        ActivityLifecycleMonitor.application.registerActivityLifecycleCallbacks(ActivityLifecycleMonitor.lifecycleCallbacks);
                        ActivityLifecycleMonitor.registered = true;
                    } else if (context instanceof Application) {
                        ActivityLifecycleMonitor.application = (Application) context;
                        ActivityLifecycleMonitor.application.registerActivityLifecycleCallbacks(ActivityLifecycleMonitor.lifecycleCallbacks);
                        ActivityLifecycleMonitor.registered = true;
                    } else {
                        Activity activity = ActivityLifecycleMonitor.findActivity(context);
                        if (activity != null) {
                            ActivityLifecycleMonitor.application = activity.getApplication();
                            ActivityLifecycleMonitor.application.registerActivityLifecycleCallbacks(ActivityLifecycleMonitor.lifecycleCallbacks);
                            ActivityLifecycleMonitor.registered = true;
                        }
                    }
                }
            }
            // Set only when empty, so a context stored earlier is kept.
            if (AppContext.appContext == null) {
                AppContext.appContext = context.getApplicationContext();
            }
            AppSetIdHelper.getAppSetId(context, new AppSetIdHelper.AppSetIdCallback() {
            });
        } else {
            AkLogger.error(ErrorCode.INIT_ONLY_ONCE.getMessage());
        }
    }
}
