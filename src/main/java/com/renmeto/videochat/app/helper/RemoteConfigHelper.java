/*
 * A lazily created singleton over Firebase Remote Config that exposes feature switches, counts and
 * durations by key. The constructor applies the fetch-interval setting and the XML defaults, then
 * starts fetchAndActivate and only logs its outcome. Getters called before activation completes
 * return defaults or previously activated values. Nothing is cached here; each call reads the
 * currently active value. Some getters multiply seconds by 1000 to return milliseconds while
 * others return the raw number, so callers must check units per method.
 */
package com.renmeto.videochat.app.helper;

import androidx.annotation.NonNull;

import com.renmeto.videochat.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import d2.DebugConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RemoteConfigHelper {

    private static final Logger logger = LoggerFactory.getLogger(RemoteConfigHelper.class);

    /**
     * Minimum fetch interval in seconds. When DebugConfig.DEBUG is set, 60 seconds is used
     * instead.
     */
    private long fetchInterval = 60 * 60;//one hour

    private FirebaseRemoteConfig remoteConfig;

    private static RemoteConfigHelper instance;

    private RemoteConfigHelper() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(DebugConfig.DEBUG ? 60 : fetchInterval)
                .build();
        // Settings and defaults are applied asynchronously and are not awaited before
        // fetchAndActivate starts.
        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            logger.debug("fetch remote config succeed");
                        } else {
                            logger.error("fetch remote config failed");
                        }
                    }
                });
    }

    /**
     * The first call builds the instance, which also triggers the first fetch.
     */
    public static RemoteConfigHelper getInstance() {
        if (instance == null) {
            instance = new RemoteConfigHelper();
        }
        return instance;

    }

    public long getRvcPurchasePopupSwitch() {
        return remoteConfig.getLong("rvc_purchase_popup_switch");
    }

    public long getSwipeCardPreloading() {
        return remoteConfig.getLong("swipe_card_preloading");
    }

    public long getSwipeCardReloadInterval() {
        return remoteConfig.getLong("swipe_card_reload_interval");
    }


    public boolean isZendeskHelpCenterEnabled() {
        // Numeric switches are on only when the value is exactly 1. Any other value, such as 0 or
        // 2, reads as off.
        return remoteConfig.getLong("zendesk_help_center_switch") == 1;
    }

    public boolean isChatTpProfileEnabled() {
        return remoteConfig.getLong("chat_tp_profile_switch") == 1;
    }

    public boolean isConvoQuickReplyEnabled() {
        return remoteConfig.getLong("convo_quick_reply_switch") == 1;
    }

    public boolean isLimitDiscountPopupUiEnabled() {
        return remoteConfig.getLong("limit_discount_popup_ui_switch") == 1;
    }

    public long getMatchExitTime() {
        // The config is in seconds and returned in milliseconds: 30 becomes 30000.
        return remoteConfig.getLong("match_exit_time_config") * 1000;
    }

    public long getRetentionPopupTimes() {
        return remoteConfig.getLong("retention_popup_times");
    }

    public long getMaxAutoSkipTimes() {
        return remoteConfig.getLong("max_auto_skip_times");
    }

    public long getRvcAutomaticPc() {
        return remoteConfig.getLong("rvc_automatic_pc");
    }

    public long getPcCommodityEntrance() {
        return remoteConfig.getLong("pc_commodity_entrance");
    }

    public long getMatchCommodityEntrance() {
        return remoteConfig.getLong("match_commodity_entrance");
    }

    public long getStrongReminder() {
        return remoteConfig.getLong("strong_reminder");
    }

    //《取消对方头像模糊化》入口倒计时
    public long getBlurRemovalButtonCountdown() {
        return remoteConfig.getLong("blur_removal_button_countdown_seconds");
    }

    //onoff视频翻译功能
    public boolean isTranslationVideoMode() {
        // Only the exact lowercase string "on" enables this. "ON" or an empty value reads as off.
        return remoteConfig.getString("translation_video_mode").equals("on");
    }

    //是否加载匹配结束第一类广告
    public boolean isAdsMatchOverFirstEnabled() {
        return remoteConfig.getBoolean("ads_match_over_first_switch");
    }


    //设置加载广告显示的时间间隔（s）
    public long getAdsNoticeCheckDuration() {
        return remoteConfig.getLong("ads_notice_check_duration") * 1000;
    }

    public int getAdsSplashHotTimeout() {
        // Scaled to milliseconds, then narrowed to int: 5 becomes 5000.
        return (int) (remoteConfig.getLong("ads_splash_hot_timeout") * 1000);
    }

    //使用配置中最大超时时间
    public long getAgoraMaxConnectTime() {
        return remoteConfig.getLong("agora_max_connect_time") * 1000;
    }

    //高级设备评分线
    public long getAgoraHighDeviceScore() {
        return remoteConfig.getLong("agora_high_device_score");
    }

    //展示时长调整（s）
    public long getExposureDurationAdjust() {
        return remoteConfig.getLong("exposure_duration_adjust");
    }

    public boolean isHalfScreenStorePopupEnabled() {
        return remoteConfig.getLong("half_screen_store_popup_switch") == 1;
    }

    public long getHalfScreenStorePopupTiming() {
        return remoteConfig.getLong("half_screen_store_popup_timing");
    }

    public int getHistoryAccountNumber() {
        // The long value is narrowed to int.
        return (int) remoteConfig.getLong("history_account_number");
    }


    public boolean isMatchCommodityEntranceEnabled() {
        return remoteConfig.getLong("match_commodity_entrance_switch") == 1;
    }


    public long getMatchNextContinuousTimes() {
        return remoteConfig.getLong("match_next_continuous_times");
    }


    public boolean isMatchVideoBlur() {
        return remoteConfig.getBoolean("match_video_blur");
    }

    public long getRvcRoomContinueTime() {
        return remoteConfig.getLong("rvc_room_continue_time");
    }

    public long getMatchMaxWaitTime() {
        return remoteConfig.getLong("match_max_wait_time") * 1000;
    }

    public long getMatchAcceptStage3() {
        return remoteConfig.getLong("match_accept_stage3") * 1000;
    }

    public long getPcGuideAutoSkipTime() {
        return remoteConfig.getLong("pc_guide_auto_skip_time") * 1000;
    }

    public long getPcUnavailableDuration() {
        // Unlike pc_waiting_duration below, this value is returned unscaled.
        return remoteConfig.getLong("pc_unavailable_duration");
    }

    public long getPcWaitingCountdown() {
        return remoteConfig.getLong("pc_waiting_countdown");
    }

    public long getPcWaitingDuration() {
        return remoteConfig.getLong("pc_waiting_duration") * 1000;
    }

    public long getRateAlertPopupVideoTime() {
        return remoteConfig.getLong("rate_alert_popup_video_time");
    }

    public long getRvcToPcCheck() {
        return remoteConfig.getLong("rvc_to_pc_check");
    }

    public long getRvcMaxWaitingTime() {
        return remoteConfig.getLong("rvc_max_waiting_time") * 1000;
    }
}
