/*
 * Drives the first match stage of the discover screen. It binds the stage layout, sends button
 * taps to a MatchStageListener, and keeps the ads-free, Plus, lottery, gender filter, ban overlay,
 * operation banner and swipe widget entrances in step with user, ads and config state. The
 * constructor binds views and registers with EventBus and the match picture cache. onShow wires
 * the bottom buttons and refreshes every entrance, onDetach hides them and stops the ads countdown
 * and listener, and onAttach undoes the constructor's registrations. Subscribed events and the ads
 * and picture listeners re-run the same refresh methods, and onMatchStageChange switches the
 * layout between idle, matching, connecting and ending from MatchStageHelper state.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmeto.videochat.R;
import com.renmeto.videochat.app.data.MatchRoom;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.Top100Girl;
import com.renmeto.videochat.app.data.VcpGenderMatchTimes;
import com.renmeto.videochat.app.data.WaterFallShowInfo;
import com.renmeto.videochat.app.helper.AccountManager;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.GenderMatchCache;
import com.renmeto.videochat.app.helper.MatchBanStatus;
import com.renmeto.videochat.app.helper.RemoteConfigManager;
import com.renmeto.videochat.app.modules.ads.dialog.AdsFreeMatchGuideDialog;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.modules.lottery.LotteryConfigChangeEvent;
import com.renmeto.videochat.app.modules.lottery.LotteryHelper;
import com.renmeto.videochat.app.modules.operationbanner.OperationBannerManager;
import com.renmeto.videochat.app.mvp.common.WindowInsetsHelper;
import com.renmeto.videochat.app.mvp.discover.view.BaseVideoCallView;
import com.renmeto.videochat.app.mvp.videocall2.VideoChatHostView;
import com.renmeto.videochat.app.mvp.rvc.dialog.MatchFilterHelper;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchPicCache;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchPicListener;
import com.renmeto.videochat.app.mvp.rvc.helper.MatchStageHelper;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.PreferenceStore;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.databinding.LayoutAdsFreeMatchEntranceBinding;
import com.renmeto.videochat.databinding.LayoutDiscoverMatchStageOneBottomBinding;
import com.renmeto.videochat.databinding.StubDiscoverMatchStageOneStyle2Binding;
import com.renmeto.videochat.databinding.StubDiscoverRvcBanBinding;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import event.MatchStageChangedEvent;
import app.config.AppConfigFinishEvent;
import app.config.EmptyConversationEvent;
import app.config.GiftSelection;
import app.config.UserModeChangeParameter;
import app.analytics.EventTracker;
import app.analytics.ViewExtsKt;
import ui.animation.LayoutAnimator;
import app.config2.AdInfo;
import app.config2.AdPlacement;
import app.config2.AdSixThreeConfig;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import callback.FetchCallback;
import callback.UserCallbacks;

/**
 * RVC Stage显示和逻辑View
 */
@NBSInstrumented
public class MatchStageOneView extends BaseVideoCallView {
    /**
     * Used for debug traces of filter, lottery, config and user updates.
     */
    private static final Logger logger = LoggerFactory.getLogger(MatchRoom.class);

    /**
     * Callbacks for taps on the stage. Every handler below checks for a null listener and drops
     * taps that ClickUtils reports as fast repeats. The swipe widget is the exception and relies
     * on the 800 ms check inside requestWaterfall.
     */
    public interface MatchStageListener {
        void onStartMatch();

        void onMatchReady();

        void onTopGirlClick();
        void onPlusClick();

        void onAdsFreeClick();

        void onSearchClick();

        void onFilterClick();

        /**
         * The Plus entrance passes 1 for SVIP users and 0 otherwise.
         */
        void onGenderClick(int isVip);

        void onRandomClick();

        /**
         * onShow calls this with true only when it consumes a pending start, just before
         * onMatchReady.
         */
        void onRegionToggle(boolean isEnable);
    }

    /**
     * Set through setMatchListener and may still be null when a tap arrives, so every call to it
     * is guarded.
     */
    private MatchStageListener listener;
    /**
     * Stage layout found under the host root. bottomBinding and banBinding are taken from it in
     * the constructor.
     */
    private StubDiscoverMatchStageOneStyle2Binding rootBinding;

    private LayoutDiscoverMatchStageOneBottomBinding bottomBinding;

    /**
     * Ads-free match entrance, bound from a separate view in the same root. In style 1 its text is
     * driven by the countdown.
     */
    private LayoutAdsFreeMatchEntranceBinding adsFreeEntranceBinding;

    /**
     * Supplies the activity, which is used only while it exists and is not finishing.
     */
    private VideoChatHostView hostCallback;
    private boolean isTalentsEnabled;
    /**
     * When true, onShow reveals the info badge on the top girl button.
     */
    private boolean showInfoEntrance = false;
    /**
     * Consumed by onShow, which then marks the match active and calls onRegionToggle and
     * onMatchReady before clearing it.
     */
    private boolean pendingStart = false;
    private boolean isFlowLoading;
    /**
     * Set in onShow on a pending start and cleared in onDetach. Callers read it through
     * isMatchActive().
     */
    private boolean isMatchActive = false;
    /**
     * onBind sets this to false and onUnbind sets it to true. While it is false,
     * refreshMatchButtons skips show requests that are not loop refreshes.
     */
    private boolean isForeground = false;
    /**
     * True from onShow until onDetach. It gates the ban overlay, banner and talent refreshes from
     * events, and swipe flipping.
     */
    private boolean isAttached = false;

    /**
     * VIP flags copied from the user. Either one hides both ads-free entrances. SVIP also hides
     * the times text and switches the Plus entrance to its SVIP icon and label.
     */
    private boolean isVcp;
    private boolean isSVip;

    private StubDiscoverRvcBanBinding banBinding;

    /**
     * At most one timer is kept, because cancelCountDown stops and clears it before a new one
     * starts.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created lazily once by showOperationBanner and released in onAttach.
     */
    private OperationBannerManager operationBanner;

    /**
     * The root must contain both enter_rvc_stage_one and layout_ads_free_entrance, since both are
     * bound without a null check. EventBus and picture cache registrations made here are undone
     * only in onAttach.
     */
    public MatchStageOneView(ViewGroup rootView, VideoChatHostView callback) {
        EventBus.getDefault().register(this);
        this.hostCallback = callback;
        MatchPicCache.INSTANCE.addListener(rvcListener);
        rootBinding = StubDiscoverMatchStageOneStyle2Binding.bind(rootView.findViewById(R.id.enter_rvc_stage_one));
        adsFreeEntranceBinding = LayoutAdsFreeMatchEntranceBinding.bind(rootView.findViewById(R.id.layout_ads_free_entrance));
        // The status bar spacer gets zero height and a top margin equal to the status bar height,
        // which pushes the content below the bar. This is skipped when no live activity is
        // available.
        if (hostCallback != null && hostCallback.getAgoraActivity() != null && !hostCallback.getAgoraActivity().isFinishing()) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            lp.topMargin = WindowInsetsHelper.getStatusBarHeight(hostCallback.getAgoraActivity());
            rootBinding.statusBarSpace.setLayoutParams(lp);
        }
        bottomBinding = rootBinding.bottomLayout;
        banBinding = rootBinding.banLayout;
        // Results come back through rvcListener, which was added just above so it can receive
        // them.
        MatchPicCache.INSTANCE.requestPictures();
        bottomBinding.lotteryEntrance.setGravity(Gravity.CENTER);
        // When region matching is removed for this user, both the region icon and the region
        // button are hidden.
        if (CurrentUserHelper.getInstance().isMatchRegionRemove()) {
            bottomBinding.regionIcon.setVisibility(View.GONE);
            bottomBinding.regionButton.setVisibility(View.GONE);
        }
        // Posted so the button has been laid out before its size is read. The start margin is the
        // width minus 48dp and the bottom margin is the height minus 15dp. For a 120 x 60 px
        // button where 48dp is 96 px and 15dp is 30 px, this gives 24 px and 30 px.
        bottomBinding.topGirlButton.post(() -> {
            int w = bottomBinding.topGirlButton.getWidth();
            int h = bottomBinding.topGirlButton.getHeight();
            RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) bottomBinding.infoBadge.getLayoutParams();
            int x = w - DensityUtils.dpToPx(48.0F);
            int y = h - DensityUtils.dpToPx(15.0F);
            parms.bottomMargin = y;
            parms.setMarginStart(x);
            bottomBinding.infoBadge.setLayoutParams(parms);
        });

        // Registers only when not yet registered, so a subscriber that is already registered is
        // not registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        updateLotteryEntrance();

        // Tapping the ban button or anywhere on the ban overlay asks the listener for a random
        // match.
        banBinding.banButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onRandomClick();
            }
        });
        banBinding.getRoot().setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onRandomClick();
            }
        });
        rootBinding.fuFilterButton.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onSearchClick();
            }
        });
        // Opens the waterfall screen. Repeated taps are filtered inside requestWaterfall, not
        // here.
        rootBinding.homeSwipeWidget.setOnClickListener(v -> {
            requestWaterfall(true);
        });
        // 安全click事件
        rootBinding.securityButton.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onFilterClick();
            }
        });

        rootBinding.plusEntrance.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onGenderClick(isSVip ? 1 : 0);
            }
        });
    }

    /**
     * Does nothing until the entrance binding exists. onDetach calls it to stop any running
     * countdown.
     */
    private void stopAdsCountDown() {
        if (adsFreeEntranceBinding == null) {
            return;
        }
        cancelCountDown();
    }

    /**
     * Hides the operation banner container during onDetach. showOperationBanner makes it visible
     * again.
     */
    private void hideGenderFilter() {
        rootBinding.operationBannerContainer.setVisibility(View.GONE);
    }

    /**
     * Returns early when both avatars already hold a drawable, so avatars chosen once are kept on
     * later loads. Otherwise it shuffles the remote top-100 list and loads the first two icons,
     * with the default avatar as placeholder and error image. If the list has fewer than two
     * entries, both avatars get the default.
     */
    private void loadTop100Avatars() {
        if (adsFreeEntranceBinding == null || (adsFreeEntranceBinding.avatarLeft.getDrawable() != null && adsFreeEntranceBinding.avatarRight.getDrawable() != null)) {
            return;
        }
        List<Top100Girl> lists = RemoteConfigManager.getInstance().getTop100Girls();
        Collections.shuffle(lists);
        if (lists.size() >= 2) {
            g5.ImageLoader.getInstance().load(adsFreeEntranceBinding.avatarLeft, lists.get(0).getIcon(), R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
            g5.ImageLoader.getInstance().load(adsFreeEntranceBinding.avatarRight, lists.get(1).getIcon(), R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
        } else {
            adsFreeEntranceBinding.avatarLeft.setImageResource(R.drawable.ic_default_avatar);
            adsFreeEntranceBinding.avatarRight.setImageResource(R.drawable.ic_default_avatar);
        }
    }

    /**
     * 刷新Match UI
     */
    private void refreshMatchButtons(boolean isFromLoop, boolean show) {
        // 不显示Match相关按钮
        if (!show) {
            // A hide request applies in every case, even in the background or while connecting, so
            // callers can always force the buttons off.
            rootBinding.matchButtonView.hideButtons();
            return;
        }
        // 非前台且不是主动刷新，或正在连接/结束时，不刷新match UI（Button）
        if (!isFromLoop && !isForeground) {
            // Only onShow passes isFromLoop as true. That lets it show the buttons even before
            // onUnbind has marked the stage as foreground.
            return;
        }
        // While a connection is in progress or the stage is ending, show requests are ignored, so
        // the buttons do not come back over those screens.
        if (MatchStageHelper.getInstance().isConnecting() || MatchStageHelper.getInstance().isEndingStage()) {
            return;
        }
        // The animation's nation is refreshed to the current user's nation each time the buttons
        // are shown.
        rootBinding.matchAnimationView.updateNation(CurrentUserHelper.getInstance().getCurrentUserNationCode());
        rootBinding.matchButtonView.showButtons();
    }

    /**
     * Users with neither VIP flag see the ads-free button only while the novice reward is
     * available, and the click listener is set again on each call. VIP users always have the
     * button hidden.
     */
    private void refreshFreeMatchEntrance() {
        if (!isVcp && !isSVip) {
            rootBinding.adsFreeButton.setVisibility(AdsManager.INSTANCE.isRewardNoviceAvailable() ? View.VISIBLE : View.GONE);
            rootBinding.adsFreeButton.setOnClickListener(view -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onAdsFreeClick();
                }
            });
            // The show event is reported on every refresh that finds the reward available, so
            // repeated refreshes report again.
            if (AdsManager.INSTANCE.isRewardNoviceAvailable()) {
                AnalyticsTracker2.create("ad_enter_source_show")
                        .addParam("source", "home_page_button")
                        .report();
            }
            return;
        }
        // 不显示Ads Free Match入口
        rootBinding.adsFreeButton.setVisibility(View.GONE);
    }

    /**
     * Chooses one of three looks from the free match config. Style 0 shows a fixed day text, style
     * 1 a live countdown, and any other value a free label.
     */
    private void updateAdsFreeEntrance() {
        if (adsFreeEntranceBinding == null) {
            return;
        }
        // 不显示Ads Free Match入口
        if (isVcp || isSVip) {
            adsFreeEntranceBinding.getRoot().setVisibility(View.GONE);
            return;
        }
        // Any running countdown is cancelled first, so switching away from style 1 leaves no timer
        // rewriting the text.
        cancelCountDown();
        if (!AdsManager.INSTANCE.isFreeMatchAvailable()) {
            adsFreeEntranceBinding.getRoot().setVisibility(View.GONE);
        } else {
            AdSixThreeConfig config = AdsManager.INSTANCE.getFreeMatchConfig();
            // When the entrance is available but the config is missing, the method returns without
            // changing visibility.
            if (config == null) {
                return;
            }
            adsFreeEntranceBinding.getRoot().setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) adsFreeEntranceBinding.entranceText.getLayoutParams();
            if (config.getStyle() == 0) {
                adsFreeEntranceBinding.getRoot().setBackground(ResourceUtils.getDrawable(R.drawable.bg_ads_free_match_btn_style1));
                adsFreeEntranceBinding.entranceText.setText(ResourceUtils.getString(R.string.store_coin_day));
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                adsFreeEntranceBinding.entranceText.setLayoutParams(params);
            } else if (config.getStyle() == 1) {
                adsFreeEntranceBinding.getRoot().setBackground(ResourceUtils.getDrawable(R.drawable.bg_ads_free_match_btn_style2));
                long countDownTime = AdsManager.INSTANCE.getFreeMatchRemainingTime();
                // The width depends on the whole hours left. 2,700,000 ms (45 minutes) divides to
                // 0 and gets 46dp, while 5,400,000 ms divides to 1 and gets 70dp.
                if (countDownTime / (60 * 60 * 1000) <= 0) {
                    params.width = DensityUtils.dpToPx(46.0F);
                } else {
                    params.width = DensityUtils.dpToPx(70.0F);
                }
                adsFreeEntranceBinding.entranceText.setLayoutParams(params);
                // The remaining time is read again for the timer. Zero or less starts no timer and
                // leaves the text as it was.
                startAdsCountDown(AdsManager.INSTANCE.getFreeMatchRemainingTime());
            } else {
                adsFreeEntranceBinding.getRoot().setBackground(ResourceUtils.getDrawable(R.drawable.bg_ads_free_match_btn_style3));
                adsFreeEntranceBinding.entranceText.setText(ResourceUtils.getString(R.string.comm_free));
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                adsFreeEntranceBinding.entranceText.setLayoutParams(params);
            }
            adsFreeEntranceBinding.getRoot().setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // While the free match is waiting, a toast shows the remaining time and the guide
                // dialog is not opened.
                if (AdsManager.INSTANCE.isFreeMatchWaiting()) {
                    ToastUtils.showTextShort(ResourceUtils.getString(R.string.store_ads_free_toast,
                            TimeUtils.formatDurationCapped(AdsManager.INSTANCE.getFreeMatchRemainingTime())));
                    return;
                }
                // Records home_page_button as the business source for the free match placement
                // before the guide dialog opens.
                AdsManager.INSTANCE.setBusinessSource(AdPlacement.AccountType.FREE_MATCH, "home_page_button");
                ActivityNavigator.showDialog(AdsFreeMatchGuideDialog.Companion.newInstance("type_guide"));
            });
        }
    }

    private void updateOperationStateUnused() {
    }

    /**
     * The manager is created only once, so later calls only make the container visible again.
     */
    private void showOperationBanner() {
        // UGC模式或静音举报展示时，不展示banner广告位
        if (AppInformationHelper.getInstance().isUgcMode() || AppInformationHelper.getInstance().isRvcMuteWithReportShow()) {
            return;
        }
        rootBinding.operationBannerContainer.setVisibility(View.VISIBLE);
        // Creation needs a live, unfinished activity. If none is available, the next call tries
        // again.
        if (operationBanner == null && hostCallback != null && hostCallback.getAgoraActivity() != null && !hostCallback.getAgoraActivity().isFinishing()) {
            operationBanner = new OperationBannerManager();
            operationBanner.show("match", rootBinding.operationBannerContainer, hostCallback.getAgoraActivity());
        }
    }

    /**
     * With showWaterfall true it opens the waterfall screen. With false it only logs whether the
     * entrance is unlocked. Calls within 800 ms of the last click, and calls while flow talents
     * control is off, do nothing.
     */
    private void requestWaterfall(boolean showWaterfall) {
        if (ClickUtils.isFastClickWithin(800L) || !AppInformationHelper.getInstance().isflowTalentsControl()) {
            return;
        }
        // 本地未记录过解锁展示时，先请求瀑布流展示信息
        if (!PreferenceStore.getDefaultInstance().getUserBoolean(CurrentUserHelper.getInstance().getCurrentUid(),
                "WATER_UNLOCK_SHOW")) {
            // Until the per-user WATER_UNLOCK_SHOW flag is set, the remote info is fetched first.
            // The flag is written after the first successful open, so later calls take the else
            // branch and skip the fetch.
            RemoteConfigManager.getInstance().getWaterFallShowInfo(new FetchCallback<WaterFallShowInfo>() {
                @Override
                public void onFetched(WaterFallShowInfo info) {
                    if (showWaterfall) {
                        Activity activity = ActivityNavigator.getCurrentActivity();
                        if (activity != null && !activity.isFinishing()) {
                            ActivityNavigator.openWaterFall(activity);
                            PreferenceStore.getDefaultInstance().putUserBoolean(CurrentUserHelper.getInstance().getCurrentUid(),
                                    "WATER_UNLOCK_SHOW", true);
                        } else {
                            return;
                        }
                    }
                    // 上报瀑布流入口是否已解锁
                    if (!showWaterfall) {
                        // The entrance counts as unlocked once the pay amount reaches the control
                        // price. A pay amount of 100 against a price of 100 logs yes, and 99 logs
                        // no.
                        if (info.getUserPayAmount() >= info.getControlPrice()) {
                            EventTracker.logEventWithParam("WATERFALL_ENTRANCE_SHOW", "is_unlock", "yes");
                        } else {
                            EventTracker.logEventWithParam("WATERFALL_ENTRANCE_SHOW", "is_unlock", "no");
                        }
                    }
                }

                // Fetch errors are ignored, so neither the screen opens nor the event is logged.
                @Override
                public void onError(String error) {

                }
            });
        } else {
            // Once the flag is set the entrance is treated as unlocked. Without a live current
            // activity, neither the screen nor the log happens.
            Activity activity = ActivityNavigator.getCurrentActivity();
            if (activity != null && !activity.isFinishing()) {
                if (showWaterfall) {
                    ActivityNavigator.openWaterFall(activity);
                } else {
                    EventTracker.logEventWithParam("WATERFALL_ENTRANCE_SHOW", "is_unlock", "yes");
                }
            }
        }
    }

    /**
     * Counts down in one-second ticks and rewrites the entrance text on each tick. When it
     * finishes, it asks AdsManager to fetch the ad config again. Zero or negative input starts
     * nothing.
     */
    private void startAdsCountDown(Long millisUntilFinished) {
        if (millisUntilFinished <= 0) {
            return;
        }
        cancelCountDown();
        // The text is set before the timer starts so the full remaining time shows right away.
        adsFreeEntranceBinding.entranceText.setText(TimeUtils.formatDurationClamped(millisUntilFinished));
        countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {

            @Override
            public void onTick(long millisLeft) {
                adsFreeEntranceBinding.entranceText.setText(TimeUtils.formatDurationClamped(millisLeft));
            }

            @Override
            public void onFinish() {
                AdsManager.INSTANCE.fetchAdConfig();
            }
        }.start();
    }

    /**
     * Can be called repeatedly. After the first call the field is null and later calls do nothing.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Private and called only from onAttach to release the match button view.
     */
    private void releaseRootBinding() {
        if (rootBinding != null) {
            rootBinding.matchButtonView.release();
        }
    }

    /**
     * 刷新本地筛位置的性别icon和过滤说明
     */
    public void updateGenderFilter() {
        logger.debug("initGenderFilterUI() matchfilter ：{}", MatchFilterHelper.Companion.getInstance().getGenderIndex());
        // Maps index 0 to all, 1 to male and 2 to female. Any other index falls back to the all
        // icon and text.
        int current = MatchFilterHelper.Companion.getInstance().getGenderIndex();
        int id = R.drawable.ic_filter_all;
        String description;
        switch (current) {
            case 0:
                CurrentUserHelper.getInstance().isMatchRegionRemove();
                description = ResourceUtils.getString(R.string.discover_filter_all);
                break;
            case 1:
                CurrentUserHelper.getInstance().isMatchRegionRemove();
                id = R.drawable.ic_filter_male;
                description = ResourceUtils.getString(R.string.meetyou_male);
                break;
            case 2:
                CurrentUserHelper.getInstance().isMatchRegionRemove();
                id = R.drawable.ic_filter_female;
                description = ResourceUtils.getString(R.string.meetyou_female);
                break;
            default:
                description = ResourceUtils.getString(R.string.discover_filter_all);
                break;
        }
        setFilterIcon(id, description);
    }

    public void onGenderChanged(int gender) {

    }

    /**
     * 刷新抽奖入口图标
     */
    public void updateLotteryEntrance() {
        // Only the icon depends on whether the lottery is active. Gravity is centered in both
        // branches.
        if (LotteryHelper.INSTANCE.isLotteryActive()) {
            bottomBinding.lotteryEntrance.setGravity(Gravity.CENTER);
            bottomBinding.lotteryIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_match_lottery_plus_new));
        } else {
            bottomBinding.lotteryEntrance.setGravity(Gravity.CENTER);
            bottomBinding.lotteryIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_match_plus_new));
        }
    }

    /**
     * Returns early if the bottom binding does not exist yet.
     */
    public void setFilterIcon(int filterIcon, String description) {
        if (bottomBinding == null) {
            return;
        }
        bottomBinding.filterIcon.setImageResource(filterIcon);
        bottomBinding.filterText.setText(description);
    }

    /**
     * Always makes the entrance visible and picks the icon and label from the cached isSVip.
     * Callers must refresh the flags first for the result to be current.
     */
    public void updatePlusEntrance() {
        if (rootBinding == null) {
            return;
        }
        rootBinding.plusEntrance.setVisibility(View.VISIBLE);
        if (isSVip) {
            rootBinding.plusIcon.setImageResource(R.drawable.ic_match_svip_plus);
            rootBinding.plusText.setText("Plus+");
        } else {
            rootBinding.plusIcon.setImageResource(R.drawable.ic_match_plus);
            rootBinding.plusText.setText("Plus");
        }
    }

    /**
     * Cached gender match times take priority. Without them, the ads free match count is shown
     * when positive and hidden at zero or below. SVIP is checked last, so it hides the text
     * whichever branch ran.
     */
    public void updateTimesText() {
        if (bottomBinding == null) {
            return;
        }
        VcpGenderMatchTimes times = GenderMatchCache.INSTANCE.getCachedTimes();
        if (times != null) {
            bottomBinding.timesText.setVisibility(View.VISIBLE);
            // The remaining count is shown over the total. For example, 3 remaining of 10 gives
            // "3/10".
            String timesStr = times.getShowRemainTimes() + String.format("/%1$s", times.getTotalTimes());
            bottomBinding.timesText.setText(timesStr);
        } else {
            int count = AdsManager.INSTANCE.getFreeMatchCount();
            if (count > 0) {
                bottomBinding.timesText.setVisibility(View.VISIBLE);
                String text = ResourceUtils.getString(R.string.store_ads_free_remaining_times, AdsManager.INSTANCE.getFreeMatchCount());
                bottomBinding.timesText.setText(text);
            } else {
                bottomBinding.timesText.setVisibility(View.GONE);
            }
        }
        if (isSVip) {
            bottomBinding.timesText.setVisibility(View.GONE);
        }
    }

    /**
     * Reads both flags from the current user before refreshing the two views that depend on them.
     */
    public void refreshVipState() {
        this.isVcp = CurrentUserHelper.getInstance().getUser().getIsVcp();
        this.isSVip = CurrentUserHelper.getInstance().getUser().getIsSVip();

        updatePlusEntrance();
        updateTimesText();
    }

    /**
     * The list feeds only the swipe widget. The ads-free avatars come from remote config instead.
     */
    public void loadTopGirls(List<Top100Girl> list) {
        loadTop100Avatars();
        rootBinding.homeSwipeWidget.setGirls(list);
        refreshFlowTalents(true);
    }

    /**
     * Remembers the last visibility requested for the swipe widget so onPurchaseSuccess can apply
     * it again.
     */
    private boolean isFlowTalentsShown = false;
    /**
     * Stays -1 until setUsableAmount is called.
     */
    private int usableAmount = -1;

    /**
     * With control on, the visibility is applied only after the current user loads, and a visible
     * request also logs the unlock state. With control off, the widget is hidden at once and
     * recorded as not shown.
     */
    public void refreshFlowTalents(final boolean visible) {
        if (AppInformationHelper.getInstance().isflowTalentsControl()) {
            isFlowTalentsShown = visible;
            CurrentUserHelper.getInstance().get(new UserCallbacks.UserCallback() {
                @Override
                public void onUserLoaded(OldUser user) {
                    if (visible) {
                        requestWaterfall(false);
                    }
                    ViewExtsKt.setVisibleOrGone(rootBinding.homeSwipeWidget, visible);
                }
            });
        } else {
            isFlowTalentsShown = false;
            ViewExtsKt.setVisibleOrGone(rootBinding.homeSwipeWidget, false);
        }
    }

    public void setMatchListener(MatchStageListener listener) {
        this.listener = listener;
    }

    /**
     * isAttached is set first because updateOperationState, called below, hides the ban overlay
     * while it is false.
     */
    public void onShow() {
        isAttached = true;
        LayoutAnimator.getInstance().showViewsSlideDown(rootBinding.topBar);
        LayoutAnimator.getInstance().showViewsSlideUp(rootBinding.middleLayout);
        LayoutAnimator.getInstance().showViewsSlideUp(bottomBinding.getRoot());
        rootBinding.matchContentLayout.setVisibility(View.VISIBLE);
        bottomBinding.getRoot().setVisibility(View.VISIBLE);
        // isFromLoop is true so the buttons show even while isForeground is still false.
        refreshMatchButtons(true, true);

        bottomBinding.startButton.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onStartMatch();
            }
        });

        bottomBinding.topGirlButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onTopGirlClick();
            }
        });
        // The region button starts a match, the same as the start button.
        bottomBinding.regionButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onStartMatch();
            }
        });
        // The lottery entrance reports a Plus click to the listener.
        bottomBinding.lotteryEntrance.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener != null) {
                listener.onPlusClick();
            }
        });

        // Consumes a pending start. The region toggle goes on first, then the flags are cleared,
        // then the listener learns the stage is ready.
        if (pendingStart) {
            isMatchActive = true;
            if (listener != null) {
                listener.onRegionToggle(true);
            }
            pendingStart = false;
            isFlowLoading = false;
            if (listener != null) {
                listener.onMatchReady();
            }
        }
        if (showInfoEntrance) {
            bottomBinding.infoBadge.setVisibility(View.VISIBLE);
        }
        // The flags are read again before updateTimesText, which hides the text for SVIP users.
        isVcp = CurrentUserHelper.getInstance().getUser().getIsVcp();
        isSVip = CurrentUserHelper.getInstance().getUser().getIsSVip();
        updateTimesText();

        rootBinding.securityButton.setVisibility(AppInformationHelper.getInstance().isShowDiscoverSecurity() ? View.VISIBLE : View.GONE);

        // 初始化运营广告位banner
        showOperationBanner();

        // 更新拨号封禁状态
        updateOperationState(AccountManager.INSTANCE.getBanStatus());

        // Both ads-free entrances are refreshed before the ads listener is added. From then on the
        // listener keeps them current.
        refreshFreeMatchEntrance();
        updateAdsFreeEntrance();
        AdsManager.INSTANCE.addAdsListener(adsFreeListener);
        rootBinding.fuFilterButton.setVisibility(AppInformationHelper.getInstance().getEnableFuFilter() ? View.VISIBLE : View.GONE);
        refreshFlowTalents(true);
        updatePlusEntrance();
        updateGenderFilter();
    }

    /**
     * While not attached, the overlay is hidden whatever the status. Otherwise it shows only when
     * the status has an RVC filter lock, and a null status counts as no lock.
     */
    public void updateOperationState(MatchBanStatus banStatus) {
        if (!isAttached) {
            banBinding.getRoot().setVisibility(View.GONE);
            return;
        }
        isTalentsEnabled = banStatus != null && banStatus.isPermanent();
        if (banStatus != null && banStatus.hasRvcFilterLock()) {
            banBinding.getRoot().setVisibility(View.VISIBLE);
        }else{
            banBinding.getRoot().setVisibility(View.GONE);
        }
    }

    public boolean isMatchActive() {
        return isMatchActive;
    }

    /**
     * Takes the flags from the given user rather than from CurrentUserHelper. The ads-free
     * entrance is hidden for VIP users and otherwise left as it was.
     */
    public void onUserUpdated(OldUser user) {
        logger.debug("updateInfo--");
        this.isSVip = user.getIsSVip();
        this.isVcp = user.getIsVcp();
        updateGenderFilter();
        updatePlusEntrance();
        updateTimesText();
        refreshFreeMatchEntrance();
        if (isVcp || isSVip) {
            adsFreeEntranceBinding.getRoot().setVisibility(View.GONE);
        } else {
            return;
        }
    }

    /** Same as onUserUpdated, under the name the discover screen calls. */
    public void updateUser(OldUser user) {
        onUserUpdated(user);
    }

    /** Shows or lifts the ban overlay for the account's match ban status; null lifts it. */
    public void updateAccountStatus(MatchBanStatus status) {
        updateOperationState(status);
    }

    /** Re-reads the VIP flags after a purchase. */
    public void refreshPrime() {
        refreshVipState();
    }

    /** Shows the match filter that is now chosen. */
    public void refreshFilter() {
        updateGenderFilter();
    }

    /** Shows the match times left today. */
    public void refreshLimit() {
        updateTimesText();
    }

    /**
     * Uses the non-loop path, so a show request is skipped in the background or while connecting,
     * but a hide request always applies.
     */
    public void setMatchButtonVisible(boolean visible) {
        refreshMatchButtons(false, visible);
    }

    /** The gems the user can spend, as the store last reported them. */
    public void setUsableAmount(int amount) {
        usableAmount = amount;
    }

    public int getUsableAmount() {
        return usableAmount;
    }

    /** Takes the first stage off the screen; onShow brings it back. */
    public void hide() {
        rootBinding.matchContentLayout.setVisibility(View.GONE);
        bottomBinding.getRoot().setVisibility(View.GONE);
        refreshMatchButtons(false, false);
    }

    /**
     * The icon is a drawable resource id. Both views must exist, because there is no null check.
     */
    public void setBottomText(int icon, String content) {
        bottomBinding.bottomText.setText(content);
        bottomBinding.bottomIcon.setImageResource(icon);
    }

    /**
     * Full teardown. It unregisters from EventBus, runs onDetach's hiding, releases the match
     * button view, leaves the picture cache, releases the banner and stops the swipe widget.
     * onShow does not redo the constructor's registrations.
     */
    @Override
    public void onAttach() {
        EventBus.getDefault().unregister(this);
        super.onAttach();
        onDetach();
        releaseRootBinding();
        MatchPicCache.INSTANCE.removeListener(rvcListener);
        if (operationBanner != null) {
            operationBanner.release();
        }
        if (rootBinding.homeSwipeWidget != null) {
            rootBinding.homeSwipeWidget.stop();
        }
    }

    /**
     * Keeps the bindings so onShow can restore the stage. Removes the ads listener that onShow
     * added and cancels the countdown.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
        LayoutAnimator.getInstance().hideViewsSlideUp(rootBinding.topBar);
        LayoutAnimator.getInstance().hideViewsSlideDown(rootBinding.middleLayout);
        LayoutAnimator.getInstance().hideViewsSlideDown(bottomBinding.getRoot());
        rootBinding.securityButton.setVisibility(View.GONE);
        rootBinding.matchContentLayout.setVisibility(View.GONE);
        isMatchActive = false;
        // isAttached is already false here, so this call only hides the ban overlay.
        updateOperationState(null);
        AdsManager.INSTANCE.removeAdsListener(adsFreeListener);
        hideGenderFilter();
        updateOperationStateUnused();
        stopAdsCountDown();
        rootBinding.fuFilterButton.setVisibility(View.GONE);
        // Hides the swipe widget and records it as not shown, so a purchase event will keep it
        // hidden.
        refreshFlowTalents(false);
    }

    @Override
    public void onBind() {
        super.onBind();
        // Until onUnbind sets this back to true, show requests from refreshMatchButtons are
        // skipped unless they come from onShow.
        isForeground = false;
        refreshMatchButtons(false, false);
        rootBinding.homeSwipeWidget.cancelSwipeAnimation();
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        isForeground = true;
        refreshMatchButtons(false, true);
        // View Detach时，flipper是false状态，不能切换
        if (rootBinding.homeSwipeWidget.getWindowVisibility() == View.VISIBLE && isAttached) {
            rootBinding.homeSwipeWidget.showNext();
        }
        // Resumes the banner only if showOperationBanner has created one.
        if (operationBanner != null) {
            operationBanner.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppConfigFinishEvent(AppConfigFinishEvent event) {
        logger.debug("onAppConfigFinishEvent");
        // While detached nothing happens here, and onShow shows the banner later.
        if (isAttached) {
            // 初始化运营广告位banner
            showOperationBanner();
        }
    }

    /**
     * Re-picks the entrance icon whenever the lottery config changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLotteryConfigChange(LotteryConfigChangeEvent event) {
        logger.debug("lottery  match首页监听到数据更新，是否展示抽奖入口: {}", LotteryHelper.INSTANCE.isLotteryActive());
        updateLotteryEntrance();
    }

    /**
     * Chooses the layout from MatchStageHelper state. The ending stage hides the whole stage, an
     * active stage shows the dimming mask, and any other state restores the idle layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchStageChange(MatchStageChangedEvent event) {
        if (MatchStageHelper.getInstance().isEndingStage()) {
            rootBinding.matchAnimationView.hideAnimation();
            rootBinding.idleLayout.setVisibility(View.GONE);
            rootBinding.getRoot().setVisibility(View.GONE);
            refreshMatchButtons(false, false);
            return;
        }
        if (MatchStageHelper.getInstance().isActive()) {
            rootBinding.idleLayout.setVisibility(View.GONE);
            rootBinding.getRoot().setVisibility(View.VISIBLE);
            // A one-to-two transition fades the mask from 1 to 0.6 over 250 ms and starts the
            // match button transition.
            if (MatchStageHelper.getInstance().isMatchFirstStageOneToTwo()) {
                rootBinding.maskView.setVisibility(View.VISIBLE);
                LayoutAnimator.getInstance().fadeInViews(1, .6f, 250, rootBinding.maskView);
                rootBinding.matchAnimationView.showMatchingAnimation();
                rootBinding.matchButtonView.startStageTransition();
            } else {
                // Other active states fade a hidden mask in from 0 to 0.6 over 100 ms, or just set
                // 0.6 when the mask is already visible.
                if (rootBinding.maskView.getVisibility() != View.VISIBLE) {
                    rootBinding.maskView.setAlpha(0);
                    rootBinding.maskView.setVisibility(View.VISIBLE);
                    LayoutAnimator.getInstance().fadeInViews(0, .6f, 100, rootBinding.maskView);
                } else {
                    rootBinding.maskView.setAlpha(.6f);
                }
                // While connecting, the buttons and the animation are hidden. Otherwise both show
                // in the matching state.
                if (MatchStageHelper.getInstance().isConnecting()) {
                    refreshMatchButtons(false, false);
                    rootBinding.matchAnimationView.hideAnimation();
                } else {
                    refreshMatchButtons(false, true);
                    rootBinding.matchAnimationView.showMatchingAnimation();
                }
            }
        } else {
            // In the idle state the mask returns to full alpha, and the bottom layout and buttons
            // are shown again.
            rootBinding.idleLayout.setVisibility(View.VISIBLE);
            bottomBinding.getRoot().setVisibility(View.VISIBLE);
            rootBinding.matchAnimationView.showIdleAnimation();
            rootBinding.maskView.setAlpha(1);
            rootBinding.getRoot().setVisibility(View.VISIBLE);
            refreshMatchButtons(false, true);
        }
    }

    /**
     * Re-applies the remembered swipe visibility. When the widget is shown on an attached stage,
     * it also logs the unlock state again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(GiftSelection event) {
        if (isFlowTalentsShown && isAttached) {
            requestWaterfall(false);
        }
        ViewExtsKt.setVisibleOrGone(rootBinding.homeSwipeWidget, isFlowTalentsShown);
    }

    /**
     * Refreshes the two views that depend on the user's plan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionChangedMessageEvent(EmptyConversationEvent event) {
        logger.debug("onSubscriptionChangedMessageEvent");
        updatePlusEntrance();
        updateTimesText();
    }

    /**
     * Sticky, so the last mode change is delivered when the constructor registers. At that point
     * isAttached is false and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserTPModeChange(UserModeChangeParameter userModeChangeParams) {
        if (AppInformationHelper.getInstance().isAllTpMode() && isAttached) {
            showOperationBanner();
            refreshFlowTalents(true);
        }
    }

    /**
     * Passes the new pictures to the match button view and then refreshes the buttons through the
     * non-loop path.
     */
    private MatchPicListener rvcListener = new MatchPicListener() {
        @Override
        public void onPicturesUpdated() {
            rootBinding.matchButtonView.setAvatarUrlList(MatchPicCache.INSTANCE.getPictures());
            refreshMatchButtons(false, true);
        }
    };

    /**
     * Added in onShow and removed in onDetach. A config change or the end of a cooldown rebuilds
     * the entrances, while a reward config change only refreshes the novice button.
     */
    private AdsManager.AdsListener adsFreeListener = new AdsManager.AdsListenerAdapter() {
        @Override
        public void onFreeMatchConfigChanged() {
            super.onFreeMatchConfigChanged();
            updateAdsFreeEntrance();
        }

        @Override
        public void onCoolDownFinished() {
            super.onCoolDownFinished();
            refreshFreeMatchEntrance();
            updateAdsFreeEntrance();
        }

        @Override
        public void onRewardConfigChanged(@NonNull AdInfo adInfo) {
            refreshFreeMatchEntrance();
        }
    };
}
