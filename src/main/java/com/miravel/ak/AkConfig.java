/*
 * Carries the SDK's start-up settings as one object whose fields are all final. Callers chain
 * Builder setters, each of which stores a value and returns the same builder, then call build(),
 * which copies the builder's current values into a new AkConfig through the private constructor.
 * AkSDK.initialize reads the result through the getters and copies every value into its shared
 * helper.
 */
package com.miravel.ak;

import com.miravel.ak.ad.bean.PrivacyConfig;

/**
 * Only Builder.build() can create instances, because the constructor is private.
 */
public final class AkConfig {
    /**
     * Has no builder default, so it stays null unless setAppId is called; the same holds for the
     * other private strings and privacyConfig.
     */
    private final String appId;
    // App名称
    private final String appName;
    // 接口鉴权token
    private final String token;
    // 私有渲染模版key
    private final String pathKey;
    // 网盟的userId
    private final String publisherId;
    // 应用关键字
    public final String appKeywords;
    // 应用下载链接
    public final String appStoreUrl;
    // 媒体域名
    public final String appDomain;
    // 广告底价
    private final double floorPrice;

    // 隐私API配置
    private final PrivacyConfig privacyConfig;

    /**
     * Defaults to false; AkSDK.initialize uses it to set the logger mode.
     */
    private final boolean isDebug;

    /**
     * Defaults to 0 when setAccessType is never called.
     */
    private final int accessType;

    /**
     * Takes a one-time copy, so setter calls on the builder after build() do not change this
     * object. The three public string fields are read directly, the rest through the builder's
     * static accessors. No value is checked, so nulls and any floor price pass through.
     */
    private AkConfig(Builder builder) {
        this.appId = Builder.appIdOf(builder);
        this.appName = Builder.appNameOf(builder);
        this.token = Builder.tokenOf(builder);
        this.pathKey = Builder.pathKeyOf(builder);
        this.publisherId = Builder.publisherIdOf(builder);
        this.appKeywords = builder.appKeywords;
        this.appStoreUrl = builder.appStoreUrl;
        this.appDomain = builder.appDomain;
        this.floorPrice = Builder.floorPriceOf(builder);
        this.privacyConfig = Builder.privacyConfigOf(builder);
        this.isDebug = Builder.isDebugOf(builder);
        this.accessType = Builder.accessTypeOf(builder);
    }

    public int getAccessType() {
        return accessType;
    }

    public String getAppDomain() {
        return appDomain;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKeywords() {
        return appKeywords;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public double getFloorPrice() {
        return floorPrice;
    }

    public String getPathKey() {
        return pathKey;
    }

    public PrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getToken() {
        return token;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Fields are mutable with no locking; each setter returns this so calls can be chained.
     */
    public static class Builder {
        private String appId;

        private String appName;
        private String token;
        private String pathKey;
        private String publisherId;
        /**
         * These three start as empty strings, so an unset value reaches the config as "" rather
         * than null; passing null to a setter still stores null.
         */
        public String appKeywords = "";
        public String appStoreUrl = "";
        public String appDomain = "";

        /**
         * Left at 0.0 when setFloorPrice is never called.
         */
        private double floorPrice;

        private PrivacyConfig privacyConfig;

        private boolean isDebug = false;

        private int accessType = 0;

        /**
         * Each call makes a new, independent AkConfig from the current values, so build(),
         * setDebug(true), build() yields one config with isDebug false and one with true.
         */
        public AkConfig build() {
            return new AkConfig(this);
        }

        public Builder setAccessType(int accessType) {
            this.accessType = accessType;
            return this;
        }

        public Builder setAppDomain(String appDomain) {
            this.appDomain = appDomain;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKeywords(String appKeywords) {
            this.appKeywords = appKeywords;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppStoreUrl(String appStoreUrl) {
            this.appStoreUrl = appStoreUrl;
            return this;
        }

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setFloorPrice(double floorPrice) {
            this.floorPrice = floorPrice;
            return this;
        }

        public Builder setPathKey(String pathKey) {
            this.pathKey = pathKey;
            return this;
        }

        public Builder setPrivacyConfig(PrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public Builder setPublisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * These package-level static readers feed the AkConfig constructor; each returns the field
         * as stored, with no default or check.
         */
        static int accessTypeOf(Builder builder) {
            return builder.accessType;
        }

        static String appIdOf(Builder builder) {
            return builder.appId;
        }

        static String appNameOf(Builder builder) {
            return builder.appName;
        }

        static double floorPriceOf(Builder builder) {
            return builder.floorPrice;
        }

        static boolean isDebugOf(Builder builder) {
            return builder.isDebug;
        }

        static String pathKeyOf(Builder builder) {
            return builder.pathKey;
        }

        static PrivacyConfig privacyConfigOf(Builder builder) {
            return builder.privacyConfig;
        }

        static String publisherIdOf(Builder builder) {
            return builder.publisherId;
        }

        static String tokenOf(Builder builder) {
            return builder.token;
        }
    }
}
