/*
 * Receives row clicks from ConversationSwipeAdapter and acts on behalf of
 * ChatConversationFragment. The greeting row opens the greeting screen, ordinary rows pass back to
 * the fragment, and the ad row runs a risk-control check before it may show a notice dialog.
 * Greeting and conversation clicks drop fast repeat taps first.
 */
package com.renmeto.videochat.app.mvp.chat;

import com.renmeto.videochat.app.data.CombinedConversationWrapper;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.mvp.chat.adapter.ConversationSwipeAdapter;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import app.config2.AdPlacement;

class FragmentSwipeHandler implements ConversationSwipeAdapter.ConversationClickListener {
    private final ChatConversationFragment fragment;

    FragmentSwipeHandler(ChatConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGreetingClicked() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ActivityNavigator.openPersonGreeting(fragment.requireActivity());
    }

    /**
     * Host loading stays visible until the asynchronous check answers, and it is hidden only if
     * the fragment is still attached. The click event is reported right away, without waiting for
     * the check.
     */
    @Override
    public void onAdClicked() {
        final ChatConversationFragment that = fragment;

        that.showHostLoading();
        AdsManager.INSTANCE.checkRiskControl("3", true, isRiskControl -> {
            if (that.isAdded() && !that.isDetached()) {
                that.hideHostLoading();
                if (isRiskControl) {
                    AdsManager.INSTANCE.showDialogByType(that.getChildFragmentManager(), AdPlacement.AccountType.NOTICE, "notice");
                }
            }
            return null;
        });
        AnalyticsTracker2.create("ad_progress_pop_click")
                .addParam("source", "notice")
                .addParam("type", "ad_notice")
                .addParam("ad_type", "reward")
                .report();
    }

    /**
     * The fast-click filter here runs before the fragment's own handling.
     */
    @Override
    public void onConversationClicked(CombinedConversationWrapper wrapper) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        fragment.onConversationClicked(wrapper);
    }
}
