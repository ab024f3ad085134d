/*
 * Forwards AdsManager events to a FreeMatchView during a free match. Leaving the ad page starts
 * the view's 10-second reward timeout, and a displayed ad with at most 10 000 ms remaining swaps
 * that timeout for a reward dialog. A config update in match stage 2 resumes the tip rotation. It
 * reaches the view's package-private members, including its listener, directly, so it must stay in
 * the same package.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.modules.ads.dialog.AdsFreeMatchRewardDialog;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchStageHelper;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.ActivityNavigator;

class RewardCallback extends AdsManager.AdsListenerAdapter {
    final FreeMatchView freeMatchView;

    RewardCallback(FreeMatchView freeMatchView) {
        this.freeMatchView = freeMatchView;
    }

    @Override
    public void onAdDisplayed(long remains, int freeMatchCount) {
        super.onAdDisplayed(remains, freeMatchCount);
        // Only when remains is at most 10 * 1000 (8000 qualifies, 12000 does not) is the same tag
        // as startRewardTimeout passed on and the reward dialog shown. Both of its actions
        // continue matching through onRewardTimeout.
        if (remains <= 10 * 1000) {
            ThreadExecutor.cancelByTag("free_match_reward_timeout");
            Activity activity = ActivityNavigator.getCurrentActivity();
            // The dialog needs a live FragmentActivity's fragment manager; without one the event
            // ends here.
            if (activity == null || activity.isFinishing()) return;
            if (activity instanceof FragmentActivity) {
                AdsFreeMatchRewardDialog dialog = AdsFreeMatchRewardDialog.Companion.newInstance(freeMatchCount);
                dialog.setOnWatch(() -> {
                    freeMatchView.listener.onRewardTimeout();
                    return null;
                });
                dialog.setOnCancel(() -> {
                    freeMatchView.listener.onRewardTimeout();
                    return null;
                });
                dialog.showOnce(((FragmentActivity) activity).getSupportFragmentManager(), true);
            }
        }
    }

    @Override
    public void onAdsPreload() {
        super.onAdsPreload();
        AdsManager.INSTANCE.logDebug("anythink_vchat  6.3 free match 退出广告页面，开始计算超时时间");
        // Starts the view's 10-second timeout, which a later qualifying onAdDisplayed cancels.
        freeMatchView.startRewardTimeout();
    }

    @Override
    public void onConfigUpdated() {
        super.onConfigUpdated();
        // 匹配阶段为2时恢复匹配提示
        if (MatchStageHelper.getInstance().getStage() == 2) {
            freeMatchView.restartMatching();
        }
    }
}
