/*
 * Runs the match-in-progress screen. bindConfig shows the search animation, rotating tips and the
 * match price, and registers for avatar and ad callbacks; setMatch, onSearchReady and
 * onMatchDataReady then swap the search layer for a result card with avatar and heart animations.
 * onSearchReady and onMatchDataReady each set their own pending flag, and each holds back while
 * the other flag is set and the root view is missing or not visible. A free-match ad listener
 * shows a reward dialog after short ads and, once the ad page is exited, arms a 10-second timeout
 * that asks the MatchCallback to retry. Delayed work runs on a Handler made in the constructor or
 * as tagged ThreadExecutor tasks, and the hide and reset paths cancel them by tag.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import matching.FreeMatchHelper;
import matching.MatchAvatarManager;
import matching.MatchModeManager;
import matching.MatchStageListener;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.CCApplication;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OnlineOption;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.data.response.MatchOnLineNumResponse;
import com.renmeto.videochat.app.modules.ads.dialog.AdsFreeMatchGuide2Dialog;
import com.renmeto.videochat.app.modules.ads.dialog.AdsFreeMatchRewardDialog;
import com.renmeto.videochat.app.modules.ads.view.AdsBannerView;
import com.renmeto.videochat.databinding.LayoutDiscoverMatchProcessResult2Binding;
import com.renmeto.videochat.databinding.LayoutDiscoverMatchProcessSearch2Binding;
import com.renmeto.videochat.databinding.UiMatchBottomTips2Binding;

import component.ViewComponent;

import util.ActivityUtils;
import util.CoinTextUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ThreadExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;

import tracking.EventTracker;

import manager.MatchConfigManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.renmeto.videochat.app.modules.ads.AdsManager;

import adconfig.AdPlacement;

import pricing.MatchPriceConfig;

public class MatchProcessView extends ViewComponent {


    /**
     * notifyMatchResult calls onMatchResult with the stored match. onMatchRetry is called from
     * both reward-dialog buttons, the guide dialog's continue action and the reward timeout, so a
     * listener must be set before any of those can fire.
     */
    public interface MatchCallback {
        void onMatchResult(boolean hasResult, OldMatch match);
        void onMatchRetry();
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(MatchProcessView.class);
    /**
     * ButterKnife assigns these five fields in the constructor through
     * MatchProcessView_ViewBinding, so they must stay non-private.
     */
    @BindView(R.id.root)
    ViewGroup sceneRoot;
    @BindView(R.id.background)
    View mBackgroundView;
    @BindView(R.id.llPrice)
    View llPrice;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvOffPrice)
    TextView tvOffPrice;
    /**
     * Only null-checked and hidden in this class, in resetViews and reset.
     */
    View placeholderView;
    AdsBannerView bannerView;
    /**
     * Set to null by destroy; hide and resumeTipRotation return early on null, so nothing is
     * redrawn after destroy.
     */
    private View rootView;
    /**
     * Set by onSearchReady and by notifyMatchResult through it; cleared only in hide.
     */
    private boolean searchPending;
    /**
     * Set by onMatchDataReady; cleared only in hide.
     */
    private boolean resultPending;
    private OldUser user;
    private OldMatch match;
    private OtherUserWrapper firstMatchUserWrapper;
    private LayoutDiscoverMatchProcessSearch2Binding searchBinding;
    private UiMatchBottomTips2Binding tipsBinding;
    private LayoutDiscoverMatchProcessResult2Binding resultBinding;
    private AppConfigInformation configInfo;
    private final Handler handler;
    private final Random random;
    /**
     * Filled once per instance when the object is created; tipRotator draws from it by index, so
     * it must not be empty.
     */
    private List<String> tips = new ArrayList<String>() {
        {
            add(ResourceUtils.getString(R.string.msg_match_tips_1));
            add(ResourceUtils.getString(R.string.msg_match_tips_2));
            add(ResourceUtils.getString(R.string.msg_match_tips_3));
            add(ResourceUtils.getString(R.string.msg_match_tips_4));
        }
    };

    /**
     * Registered in the constructor and removed in hide(). bindConfig registers it again.
     */
    private MatchStageListener stageListener = new MatchStageListener() {
        @Override
        public void onAvatarsUpdated(@NonNull List<Bitmap> avatarList) {
            searchBinding.svgaAvatars.setAvatars(avatarList);
        }

        @Override
        public void onOnlineNumUpdated(@Nullable MatchOnLineNumResponse response) {

        }
    };

    private MatchCallback listener;
    private int stage = 0;

    /**
     * Shows a random tip and reposts itself every 3000 ms, so the chain runs until hideTips or
     * startTipRotation removes it. With four tips, nextInt(4) returns 0 to 3, and the same tip can
     * come up twice in a row.
     */
    private final Runnable tipRotator = new Runnable() {
        @Override
        public void run() {
            String tip = tips.get(random.nextInt(tips.size()));
            tipsBinding.tvTips.setText(tip);
            tipsBinding.tvTips.setSelected(true);
            tipsBinding.getRoot().setVisibility(View.VISIBLE);
            handler.postDelayed(this, 3000);
        }
    };


    private AdsFreeMatchGuide2Dialog guideDialog = null;

    /**
     * Added in bindConfig and removed in cancelRewardTimeout, so ad events reach this view only
     * between those calls.
     */
    private AdsManager.AdListener freeMatchAdListener = new AdsManager.SimpleAdListener() {
        @Override
        public void onAdClosed(long duration) {
            super.onAdClosed(duration);

            // Views longer than 10 s return without the reward dialog
            if (duration > 10 * 1000) {
                return;
            }
            // For an ad closed within 10 s, for example 8000, the pending reward timeout is
            // cancelled first, so onRewardTimeout does not also ask for a retry while the reward
            // dialog is open.
            ThreadExecutor.cancel("free_match_reward_timeout");
            Activity currentActivity = ActivityUtils.getTopActivity();
            // The dialog needs a FragmentActivity's fragment manager. With no top activity, or one
            // that is finishing, no dialog is shown.
            if (currentActivity != null && !currentActivity.isFinishing()
                && currentActivity instanceof FragmentActivity) {
                AdsFreeMatchRewardDialog rewardDialog = AdsFreeMatchRewardDialog.Companion.newInstance();
                rewardDialog.setOnRetry(this::onRetryClicked);
                rewardDialog.setOnClose(this::onCloseClicked);
                rewardDialog.showDialog(((FragmentActivity) currentActivity).getSupportFragmentManager(), true);
            }
        }

        @Override
        public void onAdPageExited() {
            super.onAdPageExited();
            AdsManager.INSTANCE.log("anythink_holla  6.3 free match 退出广告页面，开始计算超时时间");
            // From here the ad flow has 10 s before onRewardTimeout forces a retry, unless
            // onAdClosed or a reset path cancels the tagged task first.
            startRewardTimeout();
        }

        @Override
        public void onAdFinished() {
            super.onAdFinished();
            // Tip rotation resumes only when the match mode is 2; any other mode leaves tips as
            // they are.
            if (MatchModeManager.getInstance().getMatchMode() != 2) {
                return;
            }
            resumeTipRotation();
        }

        // The retry and close buttons both lead to onMatchRetry. Returning null satisfies the
        // Kotlin Unit callback type.
        private Unit onRetryClicked() {
            listener.onMatchRetry();
            return null;
        }

        private Unit onCloseClicked() {
            listener.onMatchRetry();
            return null;
        }
    };

    /**
     * Binds the annotated fields, registers the stage listener, and wraps the llSearch, llTips and
     * llResult containers in their view bindings. The avatar animation is seeded with the avatars
     * MatchAvatarManager already holds, so the search layer has pictures before the first update
     * arrives.
     */
    public MatchProcessView(View root) {
        rootView = root;
        ButterKnife.bind(this, root);
        handler = new Handler();
        random = new Random();
        MatchAvatarManager mInstance = MatchAvatarManager.INSTANCE;
        mInstance.addListener(stageListener);
        mBackgroundView.setBackgroundColor(ResourceUtils.getColor(R.color.color_505050));

        bannerView = rootView.findViewById(R.id.bannerView);
        searchBinding = LayoutDiscoverMatchProcessSearch2Binding.bind(rootView.findViewById(R.id.llSearch));
        tipsBinding = UiMatchBottomTips2Binding.bind(rootView.findViewById(R.id.llTips));
        resultBinding = LayoutDiscoverMatchProcessResult2Binding.bind(rootView.findViewById(R.id.llResult));

        searchBinding.svgaAvatars.loadAnimation("match_stage2_avatar.svga");
        searchBinding.svgaAvatars.setAvatars(mInstance.getAvatars());
        resultBinding.samePointView.setSamePointStyle(R.drawable.bg_match_same_point2);
    }

    /**
     * Also unregisters the ad listener. setMatch calls it, so once a match is set, ad callbacks no
     * longer reach this view.
     */
    private void cancelRewardTimeout() {
        ThreadExecutor.cancel("free_match_reward_timeout");
        AdsManager.INSTANCE.removeListener(freeMatchAdListener);
    }

    /**
     * Cases are checked in order. Price mode 0 hides both texts; a free match shows the no-consume
     * text; remaining free matches show the struck original price next to 0; otherwise only the
     * full price shows. Example: free count 2 and match price 10 give an original text built from
     * 10 and an off text built from 0.
     */
    private void updatePrice() {
        llPrice.setVisibility(View.VISIBLE);
        int priceType = MatchPriceConfig.Companion.getInstance().getPriceMode();
        if (priceType == 0) {
            tvOriginalPrice.setVisibility(View.GONE);
            tvOffPrice.setVisibility(View.GONE);
            tvOffPrice.setText("");
        } else if (MatchConfigManager.getInstance().isMatchFree()) {
            tvOriginalPrice.setVisibility(View.GONE);
            tvOffPrice.setVisibility(View.VISIBLE);
            tvOffPrice.setText(ResourceUtils.getString(R.string.gems_no_consume));
        } else if (FreeMatchHelper.Companion.getInstance().getFreeCount() > 0) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOffPrice.setVisibility(View.VISIBLE);
            String orginPrice = ResourceUtils.formatString(R.string.text_coin_, MatchConfigManager.getInstance().getMatchPrice());
            // Swaps the coin token in the formatted string so the original price is rendered with
            // the alternate coin image token.
            orginPrice = orginPrice.replace("[coinpic]", "[coinpic_dis]");
            CoinTextUtils.applyCoinText(tvOriginalPrice, orginPrice, 14, true, 0, 0, DensityUtils.dp2px(16), DensityUtils.dp2px(16));
            String discount = ResourceUtils.formatString(R.string.text_coin_, 0);
            CoinTextUtils.applyCoinText(tvOffPrice, discount, 14, false, 0, 0, DensityUtils.dp2px(16), DensityUtils.dp2px(16));
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
            tvOffPrice.setVisibility(View.VISIBLE);
            String price = ResourceUtils.formatString(R.string.text_coin_, MatchConfigManager.getInstance().getMatchPrice());
            CoinTextUtils.applyCoinText(tvOffPrice, price, 14, false, 0, 0, DensityUtils.dp2px(16), DensityUtils.dp2px(16));
        }
    }

    /**
     * Returns early on missing data or when the result layer is already visible. Repeated calls
     * from setMatch, onSearchReady and onMatchDataReady therefore build the card only once until
     * hideResult runs.
     */
    private void showResult(final OldMatch match, final OldUser user) {

        if (match == null || user == null || match.getMatchUser() == null) {
            return;
        }

        if (resultBinding.getRoot().getVisibility() == View.VISIBLE) {
            return;
        }

        OldMatchUser matchUser = match.getMatchUser();
        if (matchUser == null) {
            return;
        }

        resultBinding.avatarPairView.setAlpha(0f); // 动画前将view的alpha设置为0
        resultBinding.getRoot().setVisibility(View.VISIBLE);

        resultBinding.avatarPairView.bindAvatars(user.getAvailableAvatar(), matchUser.getAvailableAvatar());

        // Tagged so hideResult can cancel it when the card is hidden within the 200 ms delay.
        ThreadExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultBinding.avatarPairView.playAnimation(true);
            }
        }, 200L, "tag_result_avatar_anim");

        resultBinding.tvName.setText(matchUser.getFirstName());
        String age = String.valueOf(matchUser.getAge());
        resultBinding.tvAge.setText(age);
        String country = matchUser.getCountry();
        Drawable countryIcon = ResourceUtils.getDrawable(EventTracker.getCountryFlagRes(CCApplication.getInstance(), country));
        resultBinding.tvCountry.setCompoundDrawablesRelativeWithIntrinsicBounds(countryIcon, null, null, null);

        resultBinding.llMatchInfo.setVisibility(View.VISIBLE);
        resultBinding.lottieMatch.setVisibility(View.VISIBLE);
        resultBinding.lottieMatch.playAnimation();

        // isPcGirl picks between the two heart asset folders; the image folder and the JSON must
        // come from the same folder.
        if (matchUser.getIsPcGirl()) {
            resultBinding.lottieHeart.setImageAssetsFolder("match_girl_heart/images");
            resultBinding.lottieHeart.setAnimation("match_girl_heart/data.json");
        } else {
            resultBinding.lottieHeart.setImageAssetsFolder("match_boy_heart/images");
            resultBinding.lottieHeart.setAnimation("match_boy_heart/data.json");
        }

        // The heart view stays hidden until this delayed task runs showHeartAnim.
        ThreadExecutor.postDelayed(() -> showHeartAnim(), 200L, "tag_result_heart_anim");
    }

    private void showSearch() {
        searchBinding.getRoot().setVisibility(View.VISIBLE);
        searchBinding.svgaAvatars.setVisibility(View.VISIBLE);
        searchBinding.svgaAvatars.startAnimation();
    }

    /**
     * Removing before posting keeps a single rotator chain running, and post shows the first tip
     * without the 3000 ms wait.
     */
    private void startTipRotation() {
        handler.removeCallbacks(tipRotator);
        handler.post(tipRotator);
    }

    /**
     * Hides the same layers as reset, but cancels the reward timeout first.
     */
    private void resetViews() {
        cancelRewardTimeout();
        mBackgroundView.setVisibility(View.GONE);
        hideSearch();
        hideResult();
        hideTips();
        hidePrice();
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
    }

    /**
     * Guards against restarting tips after destroy has nulled rootView.
     */
    private void resumeTipRotation() {
        if (rootView == null) {
            return;
        }
        startTipRotation();
    }

    /**
     * Cancels both tagged delayed tasks, so a pending avatar or heart animation cannot reappear on
     * a hidden card.
     */
    private void hideResult() {
        ThreadExecutor.cancel("tag_result_avatar_anim");
        resultBinding.getRoot().setVisibility(View.GONE);
        resultBinding.lottieMatch.setVisibility(View.GONE);
        resultBinding.lottieMatch.cancelAnimation();
        resultBinding.lottieHeart.setVisibility(View.GONE);
        resultBinding.lottieHeart.cancelAnimation();
        ThreadExecutor.cancel("tag_result_heart_anim");
    }

    private void hideSearch() {
        searchBinding.getRoot().setVisibility(View.GONE);
        searchBinding.svgaAvatars.setVisibility(View.GONE);
        searchBinding.svgaAvatars.stopAnimation();
    }

    private void hideTips() {
        handler.removeCallbacks(tipRotator);
        tipsBinding.getRoot().setVisibility(View.GONE);
    }

    private void showHeartAnim() {
        resultBinding.lottieHeart.setVisibility(View.VISIBLE);
        resultBinding.lottieHeart.playAnimation();
    }

    /**
     * Does nothing without a listener. Otherwise it marks search ready first, which may reveal the
     * result, then passes the stored match, which is null after hide.
     */
    public void notifyMatchResult(boolean hasResult) {
        if (listener != null) {
            onSearchReady();
            listener.onMatchResult(hasResult, match);
        }
    }

    /**
     * Hides the match info and stops the match animation but keeps the result layer and heart
     * visible.
     */
    public void finishResult() {
        resultBinding.llMatchInfo.setVisibility(View.GONE);
        resultBinding.lottieMatch.cancelAnimation();
        showRootView();
    }

    public void showRootView() {
        if (rootView != null) {
            if (rootView.getVisibility() != View.VISIBLE) {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Prepares the free-match ad before showing the guide. The dialog is kept so onRewardTimeout
     * can dismiss it; if no usable activity is on top, it is created but never shown.
     */
    public void showGuideDialog() {
        AdsManager.INSTANCE.prepareAd(AdPlacement.Scene.FREE_MATCH, "match_start");

        guideDialog = AdsFreeMatchGuide2Dialog.Companion.newInstance();
        guideDialog.setOnContinue(this::onGuideDismiss);
        Activity currentActivity = ActivityUtils.getTopActivity();
        if (currentActivity != null && !currentActivity.isFinishing()
            && currentActivity instanceof FragmentActivity) {
            guideDialog.showDialog(((FragmentActivity) currentActivity).getSupportFragmentManager(), true);
        }
    }

    private Unit onGuideDismiss() {
        listener.onMatchRetry();
        return null;
    }

    /**
     * Runs 10 s after the ad page is exited unless cancelled. It dismisses any guide dialog before
     * asking for a retry.
     */
    private void onRewardTimeout() {
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        listener.onMatchRetry();
        AdsManager.INSTANCE.log("anythink_holla  6.3 free match 激励回调超时，继续match");
    }

    private void registerAdListener() {
        AdsManager.INSTANCE.addListener(freeMatchAdListener);
    }

    private void hidePrice() {
        llPrice.setVisibility(View.GONE);
    }

    /**
     * hasUserData is not read. Trace: if onSearchReady ran first, searchPending is true; with the
     * root visible the result is drawn, otherwise this call only records resultPending and
     * returns.
     */
    public void onMatchDataReady(boolean hasUserData) {
        resultPending = true;
        if (searchPending && (rootView == null || rootView.getVisibility() != View.VISIBLE)) {
            return;
        }
        showResult(match, user);
        hideSearch();
        hideTips();
    }

    /**
     * Unlike onMatchDataReady, this also makes the root visible and leaves the tips showing.
     */
    public void onSearchReady() {
        searchPending = true;
        if (resultPending && (rootView == null || rootView.getVisibility() != View.VISIBLE)) {
            return;
        }
        showRootView();
        showResult(match, user);
        hideSearch();
    }

    /**
     * type is not read. It hides every layer and cancels the reward timeout and ad listener.
     */
    public void reset(int type) {
        hideSearch();
        hideResult();
        hideTips();
        hidePrice();
        mBackgroundView.setVisibility(View.GONE);
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
        cancelRewardTimeout();
    }

    /**
     * match must be non-null and have a match room, because getMatchRoom is dereferenced. The
     * result is drawn at once only if user and the match user are present.
     */
    public void setMatch(OldMatch match, OldUser user) {
        this.match = match;
        this.user = user;
        this.firstMatchUserWrapper = match.getMatchRoom().getFirstMatchUserWrapper();
        showResult(this.match, this.user);
        hideSearch();
        cancelRewardTimeout();
    }

    /**
     * configInfo is stored but not read in this class. Removing the stage listener before adding
     * it avoids a double registration after hide or an earlier bindConfig.
     */
    public void bindConfig(AppConfigInformation config, OnlineOption option) {
        configInfo = config;
        MatchAvatarManager.INSTANCE.removeListener(stageListener);
        MatchAvatarManager.INSTANCE.addListener(stageListener);
        mBackgroundView.setVisibility(View.VISIBLE);
        showSearch();
        hideResult();
        startTipRotation();
        updatePrice();
        showRootView();
        registerAdListener();
    }

    /**
     * hide must run while rootView is still set; nulling it afterwards makes later hide calls
     * return early.
     */
    @Override
    public void destroy() {
        super.destroy();
        hide();
        rootView = null;
    }

    /**
     * Besides hiding the views, it clears both pending flags and the stored match data and
     * detaches the stage listener, which bindConfig adds back.
     */
    @Override
    public void hide() {
        super.hide();
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        resetViews();
        searchPending = false;
        resultPending = false;
        user = null;
        match = null;
        firstMatchUserWrapper = null;
        MatchAvatarManager.INSTANCE.removeListener(stageListener);
    }

    public void setListener(MatchCallback listener) {
        this.listener = listener;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    /**
     * immediately is not read; this does the same view work as finishResult without showing the
     * root.
     */
    public void stopResultAnim(boolean immediately) {
        resultBinding.llMatchInfo.setVisibility(View.GONE);
        resultBinding.lottieMatch.cancelAnimation();
    }

    /**
     * The tag matches the one cancelled in cancelRewardTimeout and onAdClosed.
     */
    private void startRewardTimeout() {
        ThreadExecutor.postDelayed(this::onRewardTimeout,
            10 * 1000,
            "free_match_reward_timeout");
    }
}
