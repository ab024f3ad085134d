package com.renmeto.videochat.app.manager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;

/**
 * Match-screen settings served by remote config (defaults in res/xml/remote_config_defaults.xml).
 * Times are in milliseconds unless the name says seconds.
 */
public final class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private static FirebaseRemoteConfig config() {
        // RemoteConfigHelper sets the defaults and starts the fetch on first use.
        RemoteConfigHelper.getInstance();
        return FirebaseRemoteConfig.getInstance();
    }

    public boolean isShowMatchAvatar() {
        return config().getBoolean("show_match_avatar");
    }

    public boolean isGiftEnabled() {
        return config().getBoolean("match_gift_enabled");
    }

    public boolean isPcGirlReactionEnabled() {
        return config().getBoolean("pc_girl_reaction_enabled");
    }

    public long getReactionDelaySeconds() {
        return config().getLong("pc_girl_reaction_delay_seconds");
    }

    public long getLikeTipDelay() {
        return config().getLong("like_tip_delay_millis");
    }

    public long getReceiveLikeTipDelay() {
        return config().getLong("receive_like_tip_delay_millis");
    }

    public long getOnlineCountdownMillis() {
        return config().getLong("online_countdown_millis");
    }

    public long getMatchAcceptTime() {
        return config().getLong("match_accept_time_millis");
    }

    public Boolean getDefaultShowAccept() {
        return config().getBoolean("default_show_accept");
    }
}
