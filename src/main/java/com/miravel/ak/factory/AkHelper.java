package com.miravel.ak.factory;

import com.miravel.ak.ad.bean.PrivacyConfig;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide settings of the ad kit, copied from AkConfig by AkSDK.initialize.
 */
public final class AkHelper {
    public static final AkHelper INSTANCE = new AkHelper();

    public final AtomicBoolean isInit = new AtomicBoolean(false);
    public String appId;
    public String appName;
    public String token;
    public String pathKey;
    public String publisherId;
    public String appKeywords;
    public String appStoreUrl;
    public String appDomain;
    public double floorPrice;
    public boolean isDebug;
    public PrivacyConfig privacyConfig;
    public int accessType;

    private AkHelper() {
    }

    /**
     * Bid endpoint of the ad kit. No ad server is served here; the setting "ak.server" points the
     * requests at one (by default on this machine, where nothing answers, so loads end unfilled).
     */
    public String getUrl() {
        return System.getProperty("ak.server", "http://127.0.0.1:9/") + "bid?token=" + token;
    }
}
