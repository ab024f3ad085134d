/*
 * Drives the screens of a free video match: a searching panel with a cancel button and rotating
 * bottom tips, an optional free-match tip, and a result card for the matched user. The owner calls
 * onMatchStart, then onMatchSuccess, and calls resetMatch or onDetach to clear everything. User
 * actions and timeouts go back to the owner through MatchListener. A RewardCallback is registered
 * with AdsManager at match start, and a 10-second task tagged free_match_reward_timeout calls
 * onRewardTimeout if no qualifying ad event cancels it. The flags matchReady and rewardFinished
 * let showMatchResult and onRewardFinished, whichever runs second, leave a hidden page alone.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.modules.ads.dialog.AdsFreeMatchGuide2Dialog;
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper;
import com.renmeto.videochat.app.mvp.discover.view.BaseVideoCallView;
import com.renmeto.videochat.app.mvp.rvc.dialog.MatchFilterHelper;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.databinding.LayoutDiscoverMatchProcessResult2Binding;
import com.renmeto.videochat.databinding.StubDiscoverMatchProcessBinding;
import com.renmeto.videochat.databinding.UiMatchBottomTips2Binding;
import app.analytics.EventTracker;
import app.config2.AdPlacement;
import g5.ImageLoader;
import ui.animation.LayoutAnimator;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 6.3 free match
 */
@NBSInstrumented
public class FreeMatchView extends BaseVideoCallView {
    private static final Logger logger = LoggerFactory.getLogger(FreeMatchView.class);
    /**
     * Created with no Looper argument, so it binds to the constructing thread's looper and
     * tipRotator runs there; the view must be built on a thread with a Looper, normally the main
     * thread.
     */
    private final Handler handler;
    private final Random random;
    private View rootView;
    View loadingView;
    private StubDiscoverMatchProcessBinding stubBinding;
    private UiMatchBottomTips2Binding bottomTipsBinding;
    // 不管是否免费匹配，都复用一个match_result
    private LayoutDiscoverMatchProcessResult2Binding resultBinding;
    /**
     * Tips picked at random by tipRotator and resolved once at construction; the list must stay
     * non-empty, since Random.nextInt(0) throws.
     */
    private List<String> loadingTexts = new ArrayList<String>() {{
        add(ResourceUtils.getString(R.string.free_match_tip2));
        add(ResourceUtils.getString(R.string.free_match_tip3));
        add(ResourceUtils.getString(R.string.free_match_tip4));
        add(ResourceUtils.getString(R.string.free_match_tip5));
    }};
    MatchListener listener;
    private int matchMode = 0;
    /**
     * Set by showMatchResult and cleared only in onDetach; onRewardFinished reads it.
     */
    private boolean matchReady;
    /**
     * Set by onRewardFinished and cleared only in onDetach; showMatchResult reads it.
     */
    private boolean rewardFinished;
    private OldUser user;
    private OldMatch match;
    private OtherUserWrapper firstMatchUser;
    private AppConfigInformation configInfo;
    // match_result自带的进度条
    private ValueAnimator progressAnimator;
    /**
     * Shows a random tip and reposts itself every 3000 ms until stopTipRotation removes it;
     * startTipRotation removes any pending copy first, so only one loop runs.
     */
    private final Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            String tip = loadingTexts.get(random.nextInt(loadingTexts.size()));
            bottomTipsBinding.tipText.setText(tip);
            handler.postDelayed(this, 3000);
        }
    };
    private AdsFreeMatchGuide2Dialog guideDialog = null;
    private CharSequence defaultFreeMatchTip;
    /**
     * A single instance, so removeAdsListener in cancelRewardTimeout removes exactly the listener
     * that addRewardCallback added.
     */
    private AdsManager.AdsListener rewardCallback = new RewardCallback(this);

    /**
     * Binds all three layouts from rootView up front and captures the layout's default
     * freeMatchTip text, so updateFreeMatchTip can restore it later.
     */
    public FreeMatchView(View rootView, Activity activity) {
        this.rootView = rootView;
        handler = new Handler();
        random = new Random();
        stubBinding = StubDiscoverMatchProcessBinding.bind(rootView);
        defaultFreeMatchTip = stubBinding.freeMatchTip.getText();
        // 控制边距
        WindowInsetsHelper.applyInsets(activity, stubBinding.topPanel);
        // 底部提示文本
        bottomTipsBinding = UiMatchBottomTips2Binding.bind(this.rootView.findViewById(R.id.ui_tip_bottom_panel));
        // 匹配结果
        resultBinding = LayoutDiscoverMatchProcessResult2Binding.bind(this.rootView.findViewById(R.id.layout_match_result));
        resultBinding.samePointView.setSamePointStyle(R.drawable.bg_free_match_count_tip);
        bindCancelClick();
    }

    /**
     * Started only for the unpaid result card, from showMatchUser; the bar counts down from 100 to
     * 0 over the remote-config stage 3 duration.
     */
    private void startProgressAnimation() {
        resultBinding.progressBar.setVisibility(View.VISIBLE);
        // 进度条动画逻辑
        progressAnimator = ValueAnimator.ofFloat(0, 1);
        progressAnimator.setDuration(RemoteConfigHelper.getInstance().getMatchAcceptStage3());
        progressAnimator.addUpdateListener(animation -> {
            // 获取动画的当前值（0.0 到 1.0）
            float fraction = (float) animation.getAnimatedValue();
            // Inverts the fraction so the bar empties. Example: at fraction 0.25 the progress is
            // (1 - 0.25) * 100 = 75.
            resultBinding.progressBar.setProgress((int) ((1 - fraction) * 100));
        });
        progressAnimator.start();
    }

    /**
     * Undoes both halves of the reward wait: it drops a pending timeout task and unregisters
     * rewardCallback, so later ad events no longer reach this view.
     */
    private void cancelRewardTimeout() {
        ThreadExecutor.cancelByTag("free_match_reward_timeout");
        AdsManager.INSTANCE.removeAdsListener(rewardCallback);
    }

    /**
     * Shows the tip only for users who are neither VCP nor SVIP, and only while the app is in
     * review or the match filter lacks both selections. The text switches to the ads wording when
     * AdsManager reports at least one free match; otherwise it uses the default captured in the
     * constructor.
     */
    private void updateFreeMatchTip(OldUser user) {
        if ((AppInformationHelper.getInstance().isInReview() || !MatchFilterHelper.Companion.getInstance().isBothSelected())
                && !user.getIsVcp() && !user.getIsSVip()) {
            LayoutAnimator.getInstance().showViewsSlideDown(stubBinding.freeMatchTip);
            if (AdsManager.INSTANCE.getFreeMatchCount() > 0) {
                stubBinding.freeMatchTip.setText(ResourceUtils.getString(R.string.ads_tip_free_match));
            } else {
                stubBinding.freeMatchTip.setText(defaultFreeMatchTip);
            }
        } else {
            stubBinding.freeMatchTip.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing if match, user or the matched user is missing, or if the card is already
     * visible, so a second success call cannot rebind the buttons. isPaid chooses the branch: a
     * paid match goes straight to finishMatch, while an unpaid one waits for accept or match-again
     * as the progress bar counts down.
     */
    private void showMatchUser(OldMatch match, OldUser user, boolean isPaid) {
        if (match == null || user == null) return;
        if (match.getMatchUser() == null) return;
        if (resultBinding.getRoot().getVisibility() == View.VISIBLE) return;
        OldMatchUser matchedUser = match.getMatchUser();
        if (matchedUser == null) return;
        LayoutAnimator.getInstance().showViewSlideUp(resultBinding.getRoot());
        // 填充资料
        ImageLoader.getInstance().load(resultBinding.avatarImage, matchedUser.getAvailableAvatar(), R.drawable.moren,
                R.drawable.moren);
        resultBinding.nameText.setText(matchedUser.getAvailableName() + ", " + matchedUser.getAge());
        // 性别图标
        Drawable genderDrawable = ResourceUtils.getDrawable(ResourceUtils.getGenderIcon(matchedUser.getGender()));
        // Fixed 18dp square bounds are set because setCompoundDrawablesRelative draws with
        // whatever bounds the drawable already has.
        genderDrawable.setBounds(0, 0, DensityUtils.dp2px(18.0F), DensityUtils.dp2px(18.0F));
        resultBinding.nameText.setCompoundDrawablesRelative(null, null, genderDrawable, null);
        //国家信息
        Drawable drawable = ResourceUtils.getDrawable(EventTracker.getCountryFlagResId(CCApplication.getInstance(), matchedUser.getCountry()));
        resultBinding.countryFlag.setImageDrawable(drawable);
        //国家城市
        resultBinding.locationText.setText(matchedUser.getCountryCityName(user, matchedUser.getCountryName(), matchedUser.getRegionName(), matchedUser.getCityName()));
        //按钮
        if (isPaid) {
            // Requests the match at once; finishMatch also runs showMatchResult, which sets the
            // same tip text and visibilities again.
            finishMatch(true);
            resultBinding.payTipText.setText(ResourceUtils.getString(R.string.free_match_pay_tip));
            resultBinding.samePointView.setVisibility(View.VISIBLE);
            resultBinding.matchTagView.setVisibility(View.VISIBLE);
            resultBinding.matchAgainButton.setVisibility(View.GONE);
            // Clears any accept handler left from an earlier unpaid result, so tapping a paid card
            // cannot request the match a second time.
            resultBinding.acceptButton.setOnClickListener(null);
        } else {
            resultBinding.payTipText.setText(ResourceUtils.getString(R.string.pay_tip));
            resultBinding.samePointView.setVisibility(View.GONE);
            resultBinding.matchTagView.setVisibility(View.GONE);
            resultBinding.matchAgainButton.setVisibility(View.VISIBLE);
            resultBinding.acceptButton.setOnClickListener(view -> {
                if (ClickUtils.isClickDouble()) return;
                finishMatch(false);
            });
            resultBinding.matchAgainButton.setOnClickListener(view -> {
                if (ClickUtils.isClickDouble()) return;
                // Passes false as fromAds; the listener decides how to restart the search.
                if (listener != null) listener.onMatchAgain(false);
            });
            startProgressAnimation();
        }
    }

    private void showMatchingView() {
        stubBinding.matchingLayout.setVisibility(View.VISIBLE);
        LayoutAnimator.getInstance().showViewsSlideDown(stubBinding.cancelButton);
    }

    private void startTipRotation() {
        LayoutAnimator.getInstance().showViewsSlideUp(bottomTipsBinding.getRoot());
        handler.removeCallbacks(tipRotator);
        handler.post(tipRotator);
    }

    /**
     * Package-private so that RewardCallback.onAdsPreload can start it. After 10 000 ms the tagged
     * task dismisses any guide dialog and hands control back through onRewardTimeout. cancelByTag
     * with the same tag, in cancelRewardTimeout or RewardCallback.onAdDisplayed, stops it.
     */
    final void startRewardTimeout() {
        // 10s内没有激励回调，则继续匹配
        ThreadExecutor.postDelayed(() -> {
            if (guideDialog != null) guideDialog.dismiss();
            listener.onRewardTimeout();
            AdsManager.INSTANCE.logDebug("anythink_vchat  6.3 free match 激励回调超时，继续match");
        }, 10 * 1000, "free_match_reward_timeout");
    }

    /**
     * Called from onDetach; it cancels the reward wait before hiding the panels, whereas
     * resetMatch runs the same steps with the cancel last.
     */
    private void resetAll() {
        cancelRewardTimeout();
        hideMatchingView();
        hideMatchResult();
        stopTipRotation();
        hideFreeMatchTip();
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    private void addRewardCallback() {
        AdsManager.INSTANCE.addAdsListener(rewardCallback);
    }

    /**
     * Resumes only the tip rotation, not the matching panel, and returns once onAttach has dropped
     * rootView.
     */
    final void restartMatching() {
        if (rootView == null) return;
        startTipRotation();
    }

    private void hideFreeMatchTip() {
        LayoutAnimator.getInstance().hideViewsSlideUp(stubBinding.freeMatchTip);
    }

    /**
     * Returns the card to its hidden baseline and stops the countdown, so that showMatchUser's
     * visibility check passes and the next result starts clean.
     */
    private void hideMatchResult() {
        resultBinding.getRoot().setVisibility(View.GONE);
        resultBinding.samePointView.setVisibility(View.GONE);
        resultBinding.matchTagView.setVisibility(View.GONE);
        resultBinding.matchAgainButton.setVisibility(View.GONE);
        resultBinding.progressBar.setVisibility(View.GONE);
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    private void hideMatchingView() {
        stubBinding.matchingLayout.setVisibility(View.GONE);
        LayoutAnimator.getInstance().hideViewsSlideUp(stubBinding.cancelButton);
    }

    private void stopTipRotation() {
        handler.removeCallbacks(tipRotator);
        LayoutAnimator.getInstance().hideViewsSlideDown(bottomTipsBinding.getRoot());
    }

    private void bindCancelClick() {
        stubBinding.cancelButton.setOnClickListener(v -> {
            if (ClickUtils.isClickDouble()) return;
            if (listener != null) listener.onMatchCancelled();
        });
    }

    public void show() {
        showRoot();
    }

    public void setListener(MatchListener listener) {
        this.listener = listener;
    }

    /**
     * Returns early when the root is already visible, so repeated calls from show, showMatchResult
     * and onMatchStart are harmless.
     */
    public void showRoot() {
        if (rootView == null) return;
        if (rootView.getVisibility() == View.VISIBLE) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Tags ad traffic as free-match "match_start", then builds the guide dialog, whose confirm
     * action continues matching through onRewardTimeout. guideDialog is stored before the activity
     * checks so that startRewardTimeout can dismiss it, but it is shown only on a FragmentActivity
     * that is not finishing.
     */
    public void showGuideDialog() {
        AdsManager.INSTANCE.setBusinessSource(AdPlacement.AccountType.FREE_MATCH, "match_start");
        guideDialog = AdsFreeMatchGuide2Dialog.Factory.create();
        guideDialog.setConfirmActionCallback(() -> {
            listener.onRewardTimeout();
            return null;
        });
        Activity activity = ActivityNavigator.getCurrentActivity();
        if (activity == null) return;
        if (activity.isFinishing()) return;
        if (activity instanceof FragmentActivity) {
            // dialog 提醒去看广告
            guideDialog.showOnce(((FragmentActivity) activity).getSupportFragmentManager(), true);
        }
    }

    /**
     * Marks the ad as done. If the match result already arrived while the page is hidden, it
     * leaves the screen alone. Example: showMatchResult ran first and rootView is GONE, so this
     * returns right after setting the flag. Otherwise it stops the searching panel and the tips.
     */
    public void onRewardFinished(boolean earned) {
        rewardFinished = true;
        // 匹配结果已就绪但页面不可见时，不再处理
        if (matchReady && (rootView == null || rootView.getVisibility() != View.VISIBLE)) {
            return;
        }
        hideMatchingView();
        stopTipRotation();
    }

    /**
     * Switches the card to its accepted look: the paid tip, same-point view and tag view are
     * shown, while match-again and the progress bar are hidden and the countdown is cancelled.
     */
    public void showMatchResult() {
        matchReady = true;
        // 广告已看完但页面不可见时，不再处理
        if (rewardFinished && (rootView == null || rootView.getVisibility() != View.VISIBLE)) {
            return;
        }
        showRoot();
        hideMatchingView();
        resultBinding.payTipText.setText(ResourceUtils.getString(R.string.free_match_pay_tip));
        resultBinding.samePointView.setVisibility(View.VISIBLE);
        resultBinding.matchTagView.setVisibility(View.VISIBLE);
        resultBinding.matchAgainButton.setVisibility(View.GONE);
        resultBinding.progressBar.setVisibility(View.GONE);
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /**
     * Clears every panel and the reward wait but keeps match, user and both flags, which onDetach
     * also resets.
     */
    public void resetMatch(int fromTag) {
        hideMatchingView();
        hideMatchResult();
        stopTipRotation();
        hideFreeMatchTip();
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        cancelRewardTimeout();
    }

    /**
     * match and its match room must be non-null, because getMatchRoom is dereferenced before
     * showMatchUser's null checks run.
     */
    public void onMatchSuccess(OldMatch match, OldUser user, boolean fromAds) {
        this.match = match;
        this.user = user;
        this.firstMatchUser = match.getMatchRoom().getFirstMatchUserWrapper();
        showMatchUser(match, user, fromAds);
        hideMatchingView();
        stopTipRotation();
        hideFreeMatchTip();
        cancelRewardTimeout();
    }

    /**
     * Entry point of a match round: it clears any old result, starts the tips, sets the free-match
     * tip and registers the reward listener.
     */
    public void onMatchStart(AppConfigInformation confInfo, OnlineOption onlineOption, OldUser user) {
        this.configInfo = confInfo;
        showMatchingView();
        hideMatchResult();
        startTipRotation();
        updateFreeMatchTip(user);

        showRoot();
        // Removed again in cancelRewardTimeout, which resetMatch, onMatchSuccess and onDetach all
        // reach.
        addRewardCallback();
    }

    public void setMatchMode(int mode) {
        this.matchMode = mode;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        onDetach();
        rootView = null;
    }


    /**
     * Hides the root, resets every panel, and clears both flags and the stored match data for a
     * fresh round. Does nothing once rootView is null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (rootView == null) return;
        rootView.setVisibility(View.GONE);
        resetAll();
        matchReady = false;
        rewardFinished = false;
        user = null;
        match = null;
        firstMatchUser = null;
    }

    public void onVisibleChanged(boolean visible) {
    }

    /**
     * Does nothing without a listener; otherwise it switches the card to the accepted look and
     * asks the listener to proceed with the stored match.
     */
    public void finishMatch(boolean fromAds) {
        if (listener != null) {
            showMatchResult();
            listener.onMatchRequested(fromAds, match);
        }
    }

    /**
     * Callbacks from this view to its owner. onRewardTimeout is the shared continue-matching path
     * for the timeout task, the guide dialog and both reward-dialog buttons.
     */
    public interface MatchListener {
        void onMatchRequested(boolean fromAds, OldMatch match);
        void onMatchCancelled();
        void onRewardTimeout();
        void onMatchAgain(boolean fromAds);
    }
}
