/*
 * Runs the overlay of one matched video chat: chat messages, a timed bar offering a paid private
 * call, a lock overlay shown when the user cannot pay, and a match detail panel. The constructor
 * binds the views and reads the thresholds from UserManager once. bindMatch then resets per-match
 * state and registers for EventBus events. The host feeds onCountdownTick, and the stopwatch
 * started by onVideoCallSuccess feeds onSecondTick; both compare coins and thresholds to lock the
 * view or notify the MatchListener. Purchase and VIP events move a lock to the connect state or
 * end it, and clear or release undoes all of this. setListener should come first, since several
 * paths call the listener without checking it.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import account.AccountInfoHelper;
import com.renmeto.videochat.app.manager.UserManager;
import account.UserSession;

import com.renmeto.videochat.app.modules.operationbanner.OperationBannerManager;

import anim.AnimationHelper;

import base.BaseMatchView;

import com.renmeto.videochat.app.widget.roomchat.MessageBean;

import com.bytedance.applog.tracker.Tracker;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppEvents;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.sayhi.RespListCheckPCGStatus;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.rvc.viewmodel.RvcChatViewModel;
import com.renmeto.videochat.app.mvp.sendGift.view.GiftDisplayView;
import com.renmeto.videochat.app.view.AnimatorEndAdapter;
import com.renmeto.videochat.app.view.StopWatchView;
import com.renmeto.videochat.app.widget.roomchat.MessagesAdapter;
import com.renmeto.videochat.databinding.LayoutMatchLockModelBinding;

import config.RemoteConfig;

import event.AutoEndRoomEvent;
import event.BuyProductEvent;
import event.UserUpdateEvent;
import event.VipStatusEvent;

import helper.EventTracker;
import helper.MatchDetailMapper;
import helper.ScrollUtils;

import match.MatchListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import settings.AppSwitches;

import ticket.TicketManager;

import ui.DimenUtils;

import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.AnalyticsHub;
import util.MatchCounter;
import util.MatchTracker;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ScreenUtils;
import util.TextSpanHelper;
import com.renmeto.videochat.app.util.AnalyticsTracker2;
import com.renmeto.videochat.app.util.ViewUtils;

public class NewMatchUserView extends BaseMatchView {

    private static final Logger LOG = LoggerFactory.getLogger(NewMatchUserView.class);

    /**
     * Only the bottom edge is padded, and clear sets it back to 0.
     */
    public void setRootPadding(int padding) {
        ViewUtils.setPadding(rootView, 0, 0, 0, padding);
    }

    @BindView(R.id.mChatMessagesView)
    RecyclerView mChatMessagesView;

    @BindView(R.id.mSendGiftSuccessView)
    GiftDisplayView mSendGiftSuccessView;

    @BindView(R.id.mExitDuration)
    StopWatchView mExitDuration;

    @BindView(R.id.llRvc2PcNoMoney)
    LinearLayout llRvc2PcNoMoney;
    @BindView(R.id.tvRvc2PcCountDown)
    TextView tvRvc2PcCountDown;
    @BindView(R.id.tvRvc2PcCountdownDes)
    TextView tvRvc2PcCountdownDes;
    @BindView(R.id.tvRvc2pcAdd)
    TextView tvRvc2pcAdd;

    @BindView(R.id.tvPcPrivateFee)
    TextView tvPcPrivateFee;

    @BindView(R.id.mFlBannerContainer)
    FrameLayout mFlBannerContainer;
    @BindView(R.id.mMatchSuccessDetailView)
    MatchSuccessDetailView matchSuccessDetailView;

    @BindView(R.id.bottomPlaceholder)
    View viewBottomPlaceholder;

    private View rootView;

    private MessagesAdapter messagesAdapter;
    /**
     * The match set by bindMatch; showCountdownLock reads its channel name.
     */
    private OldMatch match;

    /**
     * Coupon fetched from TicketManager on each bindMatch; when valid it changes the fee used by
     * hasEnoughMoney, showPrivateCallFee and showTipMessage.
     */
    private PcCouponTicket coupon;
    /**
     * Set by bindMatch and used for the avatar of outgoing messages, so sendTextMessage needs a
     * bound match.
     */
    private OldUser currentUser;
    /**
     * Taken from the match room in bindMatch; while it is null, money checks return false and like
     * handling and incoming messages are ignored.
     */
    private OtherUserWrapper otherUser;
    private int matchIndex;
    private MatchListener listener;

    /**
     * Handler for the fake-match delay; clear removes that callback through cancelFakeMatchTask.
     */
    private Handler handler = new Handler();

    private Runnable pendingTask;
    /**
     * Set by setPendingLike and reset by bindMatch; flushPendingLike reads it to choose between a
     * mutual-match report and onReceiveLike.
     */
    private boolean likePending;
    private boolean isTalentMatch;

    /**
     * Last value passed to onCountdownTick; it starts at 25 until the first tick arrives.
     */
    private long remainingSeconds = 25;

    /**
     * True from enterLockModel until exitLockModel and guards both against repeats. applyLockState
     * alone does not change it, so showCountdownLock can show the overlay while this stays false.
     */
    private boolean lockModel = false;


    // 锁定状态
    enum LockState {none,
        // 首次锁定窗口，无倒计时
        normal,
        // 二次锁定窗口，带倒计时
        countdown,
        // 支付完成后的连接状态
        connect,
        fail}

    /**
     * Which overlay layout applyLockState last chose; the click, purchase and VIP handlers branch
     * on it.
     */
    private LockState lockState = LockState.none;

    LayoutMatchLockModelBinding lockModelBinding;

    /**
     * Non-null only while a countdown runs; every path that leaves the countdown state cancels it
     * and sets it back to null.
     */
    private CountDownTimer countDownTimer = null;
    // 用于保存剩余时间（毫秒）
    private long countdownMillis = 0;

    /**
     * These thresholds are read once in the constructor; later changes in UserManager reach this
     * view only through a new instance.
     */
    private long rvcNormalThreshold = 0;
    private long rvcCountdownThreshold = 0;
    private long rvcLikeThreshold = 0;
    private long rvcPcThreshold = 0;
    private boolean useSecondaryThreshold = false;
    private long rvcFeeThreshold = 0;
    /**
     * Length of the countdown lock in seconds; zero also disables the lock check in
     * onCountdownTick.
     */
    private long matchSeconds = 0;


    /**
     * Banner manager created by bindMatch when none exists and the activity is still alive; clear
     * releases it.
     */
    private OperationBannerManager popupBinding;

    /**
     * True after clear and false after bindMatch; while true, onSecondTick stops reporting the
     * remaining time to the listener.
     */
    private volatile boolean destroyed = false;
    private MessageBean tipMessage = null;
    /**
     * Hides the fee tip 5 s after showPrivateCallFee; clear cancels it.
     */
    private Runnable lockTimeoutTask;
    /**
     * Non-null while the delayed fake-match callback is pending; setPendingLike defers its report
     * while it is set.
     */
    private Runnable fakeMatchTask;
    private BaseActivity activity;
    private RvcChatViewModel chatViewModel;

    /**
     * constructor
     */
    public NewMatchUserView(View root, BaseActivity activity) {
        // Binds the annotated views, sets up the chat list and lock overlay, and copies the
        // thresholds from UserManager.
        super();
        rootView = root;
        this.activity = activity;
        ButterKnife.bind(this, root);
        // Reverse layout draws adapter position 0 at the bottom edge, which is the position
        // addWelcomeMessage scrolls to.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(root.getContext(),
                LinearLayoutManager.VERTICAL, true);
        mChatMessagesView.setLayoutManager(linearLayoutManager);
        messagesAdapter = new MessagesAdapter();
        mChatMessagesView.setAdapter(messagesAdapter);
        // The ViewModel is scoped to the activity, so other views of the same activity share this
        // instance.
        chatViewModel = new ViewModelProvider(activity).get(RvcChatViewModel.class);
        // The lock overlay is a separate binding found under the root, so the root layout must
        // contain ll_match_lock_model.
        lockModelBinding = LayoutMatchLockModelBinding.bind(rootView.findViewById(R.id.ll_match_lock_model));
        rvcNormalThreshold = UserManager.getInstance().getRvcNormalThreshold();
        rvcCountdownThreshold = UserManager.getInstance().getRvcCountdownThreshold();
        rvcLikeThreshold = UserManager.getInstance().getRvcLikeThreshold();
        rvcPcThreshold = UserManager.getInstance().getRvcPcThreshold();
        useSecondaryThreshold = UserManager.getInstance().isUseSecondaryThreshold();
        rvcFeeThreshold = UserManager.getInstance().getRvcFeeThreshold();
        matchSeconds = UserManager.getInstance().getMatchSeconds();
        countdownMillis = matchSeconds * 1000L;
    }

    /**
     * Compares the session user's coins with the other user's private call fee. When the coupon is
     * valid, the price becomes whatever coupon.getDiscountPrice returns. Example: fee 100, coupon
     * price 60 and 70 coins gives true; without the coupon it gives false. A missing current user,
     * other user or match user returns false, which the callers treat as not enough money.
     */
    private boolean hasEnoughMoney() {
        int needMoney = 0;
        OldUser currentUser = UserSession.getInstance().getCurrentUser();
        if (currentUser == null) {
            return false;
        }
        if (otherUser != null) {
            if (otherUser.getOldMatchUser() != null) {
                needMoney = otherUser.getOldMatchUser().getPrivateCallFee();
                boolean newYearFree = otherUser.getOldMatchUser().getIsPrivateCallFee();
                if (coupon != null && coupon.isValid()) {
                    needMoney = coupon.getDiscountPrice(needMoney, newYearFree);
                }
                boolean hasMoney = currentUser.getMoney() >= needMoney;
                return hasMoney;
            }
        }
        return false;
    }

    /**
     * Click handler for the connect button on the lock overlay. It reports the source to the
     * listener without a null check. Analytics distinguish the first lock (normal) from the second
     * (countdown); other states send no popup event.
     */
    private void onBlurredPopupClick(View view) {
        Tracker.onClick(view);
        if (ClickUtils.isFastClick()) {
            return;
        }

        listener.trackEvent(0, AppEvents.Source.match_blurred_popup, "match_blurred_popup");
        // 埋点：点击弹窗
        if (lockState == LockState.normal) {
            AnalyticsHub.create("MATCH_BLURRED_POPUP_CLICK").put("type",
                    "first").send();
        } else if (lockState == LockState.countdown) {
            AnalyticsHub.create("MATCH_BLURRED_POPUP_CLICK").put("type",
                    "second").send();
        }
    }

    /**
     * The gem_enough value is computed at click time, so it reflects the coin balance at that
     * moment and not when the bar appeared.
     */
    private void onTimeLimitBarClick(View view) {
        Tracker.onClick(view);
        if (ClickUtils.isFastClick()) return;
        if (listener != null)
            listener.trackEvent(0, AppEvents.Source.match_time_limit_bar, "rvc2pc_tip");
        // 标记：点击pc提示条
        AnalyticsHub.create("MATCH_TIME_LIMIT_BAR_CLICK").put("gem_enough",
                hasEnoughMoney() ? "is_true" : "is_false").send();
    }

    /**
     * Runs from a post after the bar is laid out, so getWidth is the measured width. If the bar
     * leaves less than 12dp beside the 124dp of margins, its width is clamped and the description
     * starts scrolling about 4 s later (2 s here, plus 2 s in scheduleTipScroll). Example at
     * density 3 on a 1080px screen: a 700px bar gives 1080 - 700 - 372 = 8 < 36, so the width
     * becomes 1080 - 408 = 672px.
     */
    private void adjustTimeLimitBarWidth() {
        if (ScreenUtils.getScreenWidth() - llRvc2PcNoMoney.getWidth() - DensityUtils.dp(80 + 44) < DensityUtils.dp(12)) {
            // 计算当前实际宽度（包括父容器的其他元素占用的空间）
            ViewGroup.LayoutParams layoutParams = llRvc2PcNoMoney.getLayoutParams();
            // 设置最大宽度为屏幕宽度减去 margin 和 padding
            layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dp(80 + 44 + 12);  // 80dp 为 margin, 12dp为额外padding
            llRvc2PcNoMoney.setLayoutParams(layoutParams);
            ThreadExecutor.postDelayed(this::scheduleTipScroll, 2000, "tag_rvc2pc_tip_scroll");
        } else {
            // 移除 maxWidth 并设置为 wrap_content
            ViewGroup.LayoutParams layoutParams = llRvc2PcNoMoney.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            llRvc2PcNoMoney.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs after the random delay set in bindMatch. It clears the task first, so setPendingLike
     * stops deferring, then reports any like that was held back.
     */
    private void onFakeMatchDelay() {
        cancelFakeMatchTask();
        flushPendingLike();
    }

    /**
     * Slides the fee tip 170dp to the left over 250 ms and sets it to GONE only when the animation
     * ends.
     */
    private void hideBlurredTip() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(tvPcPrivateFee, "translationX", 0,
                -DensityUtils.dp(170));
        anim.setDuration(250);
        anim.addListener(new AnimatorEndAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tvPcPrivateFee.setVisibility(View.GONE);
            }
        });
        anim.start();
    }

    /**
     * The direct flag is only logged; every path resets MatchCounter before the listener hears of
     * the mutual match.
     */
    private void notifyMutualMatched(boolean direct) {
        LOG.debug("onMutualMatched:{}", direct);
        MatchCounter.reset();
        if (listener != null) {
            listener.onMutualMatchConfirmed();
        }
    }

    /**
     * 取消倒计时
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 状态切换逻辑
    private void applyLockState(LockState newState) {
        this.lockState = newState;
        if (newState == LockState.normal) {
            // 首次锁定窗口，无倒计时
            cancelCountdown();
            lockModelBinding.tvLockTitle.setText(ResourceUtils.getString(R.string.match_table_lock_first_line));
            lockModelBinding.tvLockConnect.setText(ResourceUtils.getString(R.string.match_lock_connect));
            lockModelBinding.getRoot().setVisibility(View.VISIBLE);
            lockModelBinding.lockNormalLayout.setVisibility(View.VISIBLE);
            lockModelBinding.lockConnectLayout.setVisibility(View.GONE);
            lockModelBinding.lockFailLayout.setVisibility(View.GONE);
        } else if (newState == LockState.countdown) {
            // 二次锁定窗口，带倒计时
            lockModelBinding.tvLockTitle.setText(ResourceUtils.getString(R.string.match_table_lock_first_line));
            lockModelBinding.tvLockConnect.setText(ResourceUtils.getString(R.string.match_lock_connect));
            lockModelBinding.getRoot().setVisibility(View.VISIBLE);
            lockModelBinding.lockNormalLayout.setVisibility(View.VISIBLE);
            lockModelBinding.lockConnectLayout.setVisibility(View.GONE);
            lockModelBinding.lockFailLayout.setVisibility(View.GONE);
            startCountdown();
        } else if (newState == LockState.connect) {
            // 支付完成后的连接状态
            cancelCountdown();
            lockModelBinding.getRoot().setVisibility(View.VISIBLE);
            lockModelBinding.lockNormalLayout.setVisibility(View.GONE);
            lockModelBinding.lockConnectLayout.setVisibility(View.VISIBLE);
            lockModelBinding.lockFailLayout.setVisibility(View.GONE);
        } else if (newState == LockState.fail) {
            cancelCountdown();
            lockModelBinding.getRoot().setVisibility(View.VISIBLE);
            lockModelBinding.lockNormalLayout.setVisibility(View.GONE);
            lockModelBinding.lockConnectLayout.setVisibility(View.GONE);
            lockModelBinding.lockFailLayout.setVisibility(View.VISIBLE);
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            lockModelBinding.getRoot().setVisibility(View.GONE);
            lockModelBinding.lockNormalLayout.setVisibility(View.GONE);
            lockModelBinding.lockConnectLayout.setVisibility(View.GONE);
            lockModelBinding.lockFailLayout.setVisibility(View.GONE);
        }
    }

    private void cancelFakeMatchTask() {
        handler.removeCallbacks(fakeMatchTask);
        fakeMatchTask = null;
    }

    // 启动倒计时的方法
    private void startCountdown() {
        if (lockState != LockState.countdown) {
            return; // 只有在二次锁定状态下才启动倒计时
        }

        if (countdownMillis <= 0) {
            return;
        }

        if (countdownMillis <= 1) {
            listener.endMatch("skipped", "user_Insufficient_funds", AppEvents.EndType.NORMAL);
            return;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Ticks every 1000 ms; the title shows seconds rounded up, e.g. 4001 ms left gives (4001 +
        // 999) / 1000 = 5.
        countDownTimer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 更新剩余时间
                countdownMillis = millisUntilFinished;
                long secondsLeft = (millisUntilFinished + 999) / 1000;
                lockModelBinding.tvLockTitle.setText(ResourceUtils.getString(R.string.match_table_lock_first_line1, secondsLeft));
            }

            @Override
            public void onFinish() {
                // The listener is called directly here, so it must be set before any countdown
                // lock.
                listener.endMatch("skipped", "user_Insufficient_funds", AppEvents.EndType.NORMAL);
            }
        };

        countDownTimer.start();
    }

    /**
     * Maps the match into the detail panel, animates it in and routes the panel's buttons to the
     * listener. A like increments MatchCounter before onNextCount, so the listener sees the new
     * count.
     */
    private void bindMatchDetail(OldMatch matchIn) {
        matchSuccessDetailView.bind(MatchDetailMapper.map(matchIn));
        matchSuccessDetailView.animateIn();
        matchSuccessDetailView.setVisibility(View.VISIBLE);
        matchSuccessDetailView.setListener(new MatchSuccessDetailView.Listener() {
            @Override
            public void onNext() {
                if (listener != null) {
                    listener.requestNext(false);
                }
            }

            @Override
            public void onSkipClick() {
                if (listener != null) {
                    listener.endMatch("skipped", "user_click",
                            AppEvents.EndType.NORMAL);
                }
            }

            @Override
            public void onReportClick() {
                if (listener != null) {
                    listener.onReport();
                }
            }

            @Override
            public void onLikeClick() {
                if (listener != null) {
                    MatchCounter.setCount(MatchCounter.getCount() + 1);
                    listener.onNextCount();
                }
            }
        });
    }

    /**
     * Enters lock mode once per lock session. It tells the listener, attaches the connect click,
     * shows the requested layout and logs first or second depending on the state.
     */
    private void enterLockModel(LockState state) {
        if (lockModel) {
            return;
        }
        lockModel = true;
        if (listener != null) {
            listener.setLockState(true);
        }
        lockModelBinding.tvLockConnect.setOnClickListener(this::onBlurredPopupClick);
        applyLockState(state);
        AnalyticsHub.create("MATCH_BLURRED_POPUP_SHOW").put("type",
                state == LockState.countdown ? "second" : "first").send();
    }

    /**
     * Leaves lock mode and hides the listener's time bar. It also cancels an end scheduled by
     * onVideoCallFail, so a success or purchase within those 3 s keeps the match alive.
     */
    private void exitLockModel() {
        LOG.debug("marlo newMatchUserView exitLockModel isLockModel:{}", lockModel);
        if (!lockModel) {
            return;
        }
        lockModel = false;
        if (listener != null) {
            listener.setLockState(false);
        }
        if (listener != null) {
            listener.setTimeLimitBarVisible(false);
        }
        applyLockState(LockState.none);
        // 重置倒计时时间
        countdownMillis = matchSeconds * 1000L;
        ThreadExecutor.cancelByTag("tag_video_call_fail");
    }


    /**
     * Shows the second lock directly through applyLockState without setting lockModel. isLockModel
     * therefore keeps its value, and updateLockView hides this overlay unless lock mode was
     * already on. The local bar is hidden while the listener is asked to show its own bar.
     */
    public void showCountdownLock() {
        showTimeLimitBar(false);
        applyLockState(LockState.countdown);
        if(match != null && otherUser != null) {
            chatViewModel.onCountdownLock(otherUser.getUid(),
                    match.getChannelName());
        }
        if (listener != null) {
            listener.setTimeLimitBarVisible(true);
        }
        // 标记：二次蒙层
        AnalyticsHub.create("MATCH_BLURRED_POPUP_SHOW").put("type",
                "second").send();
    }

    /**
     * Incoming message drawn with the other user's avatar; it is ignored before a match is bound.
     */
    public void addChatMessage(String name, String message) {
        if (otherUser == null) return;
        messagesAdapter.addMessage(new MessageBean(otherUser.getMiniAvatar(),
                name, message, false));
        ScrollUtils.scrollToBottom(mChatMessagesView, true);
    }


    /**
     * Starts the stopwatch with onExitDurationUpdate, which ignores the ticks, so this path never
     * reaches onSecondTick; it then leaves lock mode.
     */
    public void startExitDuration() {
        mExitDuration.setVisibility(View.VISIBLE);
        mExitDuration.setUpdateListener((flag, seconds) -> {
            onExitDurationUpdate(flag, seconds);
        });
        mExitDuration.start();
        exitLockModel();
    }

    public void sendTextMessage(String text) {
        AnalyticsTracker2.getInstance().logEvent("MATCH_TEXT_MSG_SENT");
        messagesAdapter.addMessage(new MessageBean(currentUser.getMiniAvatar(),
                text, null, true));
    }

    /**
     * Shows the fail layout and ends the match for insufficient funds after 3 s, unless
     * exitLockModel cancels the tagged task first.
     */
    public void onVideoCallFail() {
        LOG.debug("marlo newMatchUserView onVideoCallFail");
        applyLockState(LockState.fail);
        ThreadExecutor.postDelayed(this::endForInsufficientFunds, 3000, "tag_video_call_fail");
    }

    /**
     * Leaves lock mode, then starts the stopwatch whose ticks go to onSecondTick and drive the
     * remaining-time and lock callbacks.
     */
    public void onVideoCallSuccess() {
        LOG.debug("marlo newMatchUserView onVideoCallSuccess");
        exitLockModel();
        mExitDuration.setVisibility(View.VISIBLE);
        mExitDuration.setUpdateListener((flag, seconds) -> {
            onExitDurationTick(flag, seconds);
        });
        mExitDuration.start();
    }

    /**
     * Returns early when the bar already has the requested visibility. Showing it slides the bar
     * in from -170dp and logs whether coins suffice; hiding it slides the bar out and sets GONE
     * when the animation ends. Both animations last 300 ms.
     */
    public void showTimeLimitBar(boolean show) {
        ObjectAnimator anim;
        if (show) {
            if (llRvc2PcNoMoney.getVisibility() == View.VISIBLE) {
                return;
            }
            llRvc2PcNoMoney.setVisibility(View.VISIBLE);
            llRvc2PcNoMoney.setOnClickListener(this::onTimeLimitBarClick);
            updateTimeLimitBarMargin();
            // 标记：提示条展示
            AnalyticsHub.create("MATCH_TIME_LIMIT_BAR_SHOW").put("gem_enough",
                    hasEnoughMoney() ? "is_true" : "is_false").send();
            anim = ObjectAnimator.ofFloat(llRvc2PcNoMoney, "translationX",
                    -DensityUtils.dp(170), 0);
        } else {
            if (llRvc2PcNoMoney.getVisibility() != View.VISIBLE) {
                return;
            }
            anim = ObjectAnimator.ofFloat(llRvc2PcNoMoney, "translationX", 0,
                    -DensityUtils.dp(170));
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    llRvc2PcNoMoney.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        anim.setDuration(300);
        anim.start();
    }

    public void showGiftEffect(AppConfigInformation.Gift gift, LifecycleOwner owner) {
        if (mSendGiftSuccessView != null && gift != null) {
            mSendGiftSuccessView.show(gift, owner);
        }
    }

    /**
     * Records a like from the other side. While the fake-match delay is pending the report waits
     * for onFakeMatchDelay; otherwise the mutual match is reported at once.
     */
    public void setPendingLike() {
        if (otherUser == null) return;
        likePending = true;
        if (fakeMatchTask != null) {
            return;
        }
        notifyMutualMatched(false);
    }

    /**
     * Without a pending like, this reaches onReceiveLike, which only logs.
     */
    public void flushPendingLike() {
        if (otherUser == null) return;
        if (likePending) {
            notifyMutualMatched(false);
        } else {
            onReceiveLike();
        }
    }

    /**
     * clear needs rootView, so release must be the last call on this view.
     */
    @Override
    public void release() {
        super.release();
        clear();
        rootView = null;
        pendingTask = null;
    }

    /**
     * With enough coins the add button is hidden and the countdown text gets a 5dp end margin;
     * otherwise the button shows and the margin is 0. The width check is posted so it runs after
     * this layout change is measured.
     */
    public void updateTimeLimitBarMargin() {
        if (hasEnoughMoney()) {
            tvRvc2pcAdd.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvRvc2PcCountDown.getLayoutParams();
            layoutParams.setMarginEnd(DensityUtils.dp(5));
            tvRvc2PcCountDown.setLayoutParams(layoutParams);
        } else {
            tvRvc2pcAdd.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvRvc2PcCountDown.getLayoutParams();
            layoutParams.setMarginEnd(0);
            tvRvc2PcCountDown.setLayoutParams(layoutParams);
        }
        llRvc2PcNoMoney.post(this::adjustTimeLimitBarWidth);
    }

    @Override
    public void clear() {
        super.clear();
        MatchTracker.INSTANCE.stop();
        destroyed = true;
        mExitDuration.reset();
        if (listener != null) {
            listener.onDetach();
        }
        EventBus.getDefault().unregister(this);
        setRootPadding(0);
        mSendGiftSuccessView.setVisibility(View.GONE);
        hideTimeLimitBar();
        ThreadExecutor.cancelByTag("tag_rvc2pc_tip_scroll");
        rootView.setVisibility(View.GONE);
        handler.removeCallbacks(pendingTask);
        ThreadExecutor.cancel(lockTimeoutTask);
        lockTimeoutTask = null;
        cancelFakeMatchTask();
        tvPcPrivateFee.setVisibility(View.GONE);
        matchSuccessDetailView.setVisibility(View.GONE);
        matchSuccessDetailView.reset();
        ViewKt.setVisible(mExitDuration, false);
        applyLockState(LockState.none);
        countdownMillis = matchSeconds * 1000L;
        exitLockModel();
        if (popupBinding != null) {
            popupBinding.release();
            popupBinding = null;
        }
    }

    public void hideMatchDetail() {
        matchSuccessDetailView.pause();
    }

    /**
     * Returns the start second that the stopwatch reports.
     */
    public long getExitDurationSecond() {
        return mExitDuration.getStartSecond();
    }

    /**
     * status must be non-null; both the follow state and the source are set to rvc.
     */
    public void onPcgStatusChecked(RespListCheckPCGStatus status) {
        matchSuccessDetailView.setFollow(
                status.isMyFollow(), "rvc"
        );
        matchSuccessDetailView.setSource("rvc");
    }

    public void hideTimeLimitBar() {
        showTimeLimitBar(false);
    }

    public void showMatchDetail() {
        matchSuccessDetailView.resume();
    }

    /**
     * In full mode the overlay is always hidden; otherwise it is visible only while lockModel is
     * true.
     */
    public void updateLockView(boolean isFull, int height) {
        if (isFull) {
            lockModelBinding.getRoot().setVisibility(View.GONE);
        } else {
            if (lockModel) {
                lockModelBinding.getRoot().setVisibility(View.VISIBLE);
            } else {
                lockModelBinding.getRoot().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定
     *
     * @param match
     */
    public void bindMatch(OldMatch match, OldUser currentUser) {
        MatchTracker.INSTANCE.start();
        coupon = TicketManager.INSTANCE.getPcCouponTicket();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        destroyed = false;
        messagesAdapter.clearMessages();
        likePending = false;
        this.match = match;
        this.currentUser = currentUser;
        otherUser = match.getMatchRoom().getFirstMatchUserWrapper();
        rootView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(),
                R.anim.fragment_fade_in);
        rootView.startAnimation(animation);
        // For a fake private-call match, onFakeMatchDelay runs after a random 0 to 3000 ms.
        if (match.isPcgFakeMatch()) {
            fakeMatchTask = this::onFakeMatchDelay;
            handler.postDelayed(fakeMatchTask, (long) (Math.random() * 3000));
        }
        bindMatchDetail(match);
        if (EventTracker.isTalentRoom(match)) {
            isTalentMatch = !match.isFakeMatch() && otherUser.getOldMatchUser().getUser().isTalent();
        }
        if (popupBinding == null&& this.activity != null && !this.activity.isFinishing()) {
            popupBinding = new OperationBannerManager();
            popupBinding.show("room", mFlBannerContainer, this.activity);
        }
        addWelcomeMessage();
    }


    /**
     * Does nothing while the chat list is empty. Hiding always fades the chat out but fades the
     * stopwatch only when the remote chat switch is on; showing fades both in.
     */
    public void setChatVisible(boolean visible) {
        if (mChatMessagesView == null || messagesAdapter == null || messagesAdapter.getItemCount() == 0)
            return;
        matchSuccessDetailView.setExpanded(visible);
        if (visible) {
            AnimationHelper.getInstance().fadeIn(0, 0, mExitDuration);
            AnimationHelper.getInstance().fadeIn(0, 0, mChatMessagesView);
        } else {
            AnimationHelper.getInstance().fadeOut(0, 0, mChatMessagesView);
            if (RemoteConfig.instance.getConfig().isChatEnabled()) {
                AnimationHelper.getInstance().fadeOut(0, 0, mExitDuration);
            }
        }
    }

    public boolean isLockModel() {
        return lockModel;
    }

    /**
     * Shows the private-call fee tip, sliding in from the left and hiding itself after 5 s. The
     * discount is taken from the coupon only when getIsPrivateCallFee is false and the coupon is
     * valid. The coin and off markers in the text go to TextSpanHelper.setPriceText along with fee
     * and discount. A positive discount also posts a coupon message to the chat.
     */
    public void showPrivateCallFee(OldUser user, OldMatchUser matchUser) {
        if (user == null || matchUser == null) return;
        String padding = " ";
        int fee = matchUser.getRvcToPcFee();
        int discount = 0;
        if (!matchUser.getIsPrivateCallFee() && coupon != null && coupon.isValid()) {
            discount = coupon.getDiscountPrice(matchUser.getRvcToPcFee(), matchUser.getIsPrivateCallFee());
        }
        String prefix = ResourceUtils.getString(R.string.rvc_blurred_table);
        String text = "";
        if (discount > 0) {
            text = prefix + padding + fee + padding + discount + "[coin]"
                    + ResourceUtils.getString(R.string.rvc_blurred_table_1) + "[off]"
                    + "";
        } else {
            text = prefix + padding + fee + "[coin]"
                    + ResourceUtils.getString(R.string.rvc_blurred_table_1)
                    + "";
        }
        TextSpanHelper.setPriceText(
                tvPcPrivateFee,
                text,
                14,
                false,
                fee,
                discount,
                DensityUtils.dp(14),
                DensityUtils.dp(20)
        );
        tvPcPrivateFee.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(tvPcPrivateFee, "translationX",
                -DensityUtils.dp(170), 0);
        anim.setDuration(250);
        anim.start();
        // Each call replaces this reference, so clear can cancel only the latest hide task.
        lockTimeoutTask = this::hideBlurredTip;
        ThreadExecutor.postDelayed(lockTimeoutTask, 5 * 1000);
        if (matchSuccessDetailView != null) {
            matchSuccessDetailView.setSource("pc_link_room");
        }
        if (discount > 0) {
            messagesAdapter.addMessage(new MessageBean(String.valueOf(R.drawable.ic_app_avatar),
                    ResourceUtils.getString(R.string.rvc_coupon_tip, discount, coupon.getExtras().getMinutesLen()), null, false));
        }
    }

    /**
     * Keeps the chat list's bottom spacer at least 76dp tall, e.g. at density 3 an h of 150px
     * becomes 228px.
     */
    public void updateRecyclerBottom(int h) {
        LOG.debug("updateRecyclerBottom :{}", h);
        ViewGroup.LayoutParams layoutParams = viewBottomPlaceholder.getLayoutParams();
        if (h >= DimenUtils.dp(76)) {
            layoutParams.height = h;
        } else {
            layoutParams.height = DimenUtils.dp(76);
        }
        viewBottomPlaceholder.setLayoutParams(layoutParams);
    }

    /**
     * Shows the seconds with the number in bold, shows the bar, and may enter lock mode. A lock
     * requires the v2 switch, positive thresholds, no active lock and too few coins.
     */
    public void onCountdownTick(long counts) {
        remainingSeconds = counts;  // 更新剩余时间
        // 使用 SpannableString 来设置部分字体为粗体
        String fullText = counts + "s";

        // 创建 SpannableString
        SpannableString spannableString = new SpannableString(fullText);

        // 设置数字部分为粗体
        int boldStart = fullText.indexOf(String.valueOf(counts));
        // The text starts with the number, so boldStart is 0 and the span covers every digit.
        int boldEnd = boldStart + String.valueOf(counts).length();
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvRvc2PcCountDown.setText(spannableString);
        showTimeLimitBar(true);
        LOG.debug("marlo AccountInfoHelper.getInstance().rvc2PcV2Enable:{}", AccountInfoHelper.getInstance()
                .rvc2PcV2Enable);
        if (AccountInfoHelper.getInstance()
                .rvc2PcV2Enable) {
            boolean thresholdEnabled = rvcNormalThreshold > 0 && rvcFeeThreshold > 0 && matchSeconds > 0;
            if (!lockModel && thresholdEnabled && !hasEnoughMoney()) {
                // Elapsed seconds reaching rvcFeeThreshold trigger the first lock, e.g.
                // rvcNormalThreshold 25 and rvcFeeThreshold 10 lock at counts 15.
                if (rvcNormalThreshold - counts >= rvcFeeThreshold) {
                    enterLockModel(LockState.normal);
                }
                // When rvcFeeThreshold is at least rvcNormalThreshold, the check above needs
                // counts of 0 or less, so the last tick (counts 1) opens the countdown lock
                // instead.
                if (counts == 1 && !lockModel && rvcFeeThreshold >= rvcNormalThreshold) {
                    enterLockModel(LockState.countdown);
                }
            } 
        }
    }

    /**
     * remainTime counts down within each minute of the call: aliveSecond 130 gives 60 - 10 = 50,
     * and 120 gives 60. Without enough coins the listener hears every second below
     * rvcCountdownThreshold. Depending on useSecondaryThreshold, it also gets onLockCountdown or
     * onLockTick on every tick at or below the chosen threshold, not only once.
     */
    public void onSecondTick(long aliveSecond) {
        long remainTime = 60 - aliveSecond % 60;
        if (remainTime <= 0) {
            if (listener != null) {
                listener.endMatch("skipped", "user_click",
                        AppEvents.EndType.NORMAL);
            }
        }
        if (!hasEnoughMoney()) {
            if (remainTime >= 1 && remainTime < rvcCountdownThreshold && listener != null && !destroyed) {
                listener.onTickRemaining(remainTime);
            }
            if (useSecondaryThreshold) {
                if (remainTime <= rvcPcThreshold) {
                    if (listener != null) {
                        listener.onLockCountdown(remainTime);
                    }
                }
            } else {
                if (remainTime <= rvcLikeThreshold) {
                    if (listener != null) {
                        listener.onLockTick(remainTime);
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread; it ends the match with GOTO_MAIN and calls the listener
     * without a null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoEndRoomForMain(AutoEndRoomEvent event) {
        LOG.debug("AutoEndRoomForMain:");
        listener.endMatch("skipped", "other",
                AppEvents.EndType.GOTO_MAIN);
    }

    /**
     * Receives the ticks from startExitDuration and does nothing with them.
     */
    private void onExitDurationUpdate(String tag, long aliveSecond) {

    }

    /**
     * Purchase result. In a countdown lock with enough coins the overlay switches to connect and
     * the listener connects; in the first lock enough coins simply end lock mode. The balance is
     * read from UserSession, so it must already be updated when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyProductSuccess(BuyProductEvent event) {
        if (lockModel) {
            if (lockState == LockState.countdown) {
                if (hasEnoughMoney()) {
                    applyLockState(LockState.connect);
                    if (listener != null) {
                        listener.onConnect();
                    }
                }
            } else if (lockState == LockState.normal) {
                if (hasEnoughMoney()) {
                    exitLockModel();
                }
            }
        }
    }


    /**
     * Scheduled by onVideoCallFail under the tag that exitLockModel cancels.
     */
    private void endForInsufficientFunds() {
        listener.endMatch("skipped", "user_Insufficient_funds", AppEvents.EndType.NORMAL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdateSuccess(UserUpdateEvent event) {
        if (event != null && event.getUser() != null) {
            //用户已成功更新，切换锁屏提示框 view to ui 效果。
            if (llRvc2PcNoMoney.getVisibility() == View.VISIBLE
                    && tvRvc2pcAdd.getVisibility() == View.GONE) {
                updateTimeLimitBarMargin();
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(VipStatusEvent event) {
        if (lockModel && hasEnoughMoney()) {
            applyLockState(LockState.connect);
            if (listener != null) {
                listener.onConnect();
            }
        }
    }

    /**
     * Stopwatch callback from onVideoCallSuccess; it forwards the elapsed seconds to onSecondTick.
     */
    private void onExitDurationTick(String tag, long aliveSecond) {
        onSecondTick(aliveSecond);
    }

    /**
     * Selecting the description is what lets a marquee-ellipsized TextView start scrolling.
     */
    private void activateTipDes() {
        tvRvc2PcCountdownDes.setSelected(true);
    }

    private void scheduleTipScroll() {
        ThreadExecutor.postDelayed(this::activateTipDes, 2000);
    }

    private void onReceiveLike() {
        LOG.debug("onReceiveLike");
    }


    /**
     * Posts a welcome message from the app avatar when the switch allows it. Exceptions from the
     * scroll are swallowed so a failed scroll does not stop the bind.
     */
    public void addWelcomeMessage() {
        if (!AppSwitches.instance.isWelcomeEnabled()) {
            return;
        }
        MessageBean message = new MessageBean(String.valueOf(R.drawable.ic_app_avatar),
                ResourceUtils.getString(R.string.match_msg_welcome), null);
        messagesAdapter.addMessage(message);
        try {
            mChatMessagesView.scrollToPosition(0);
        } catch (Exception ignored) {
        }

    }

    /**
     * Builds the chat tip with the fee, using the same coupon rule as showPrivateCallFee with
     * newYearFree taking the place of the fee flag. The threshold in the text is read from
     * UserManager now, not from the cached field. The price and discount are stored on the message
     * for the adapter.
     */
    public void showTipMessage(int price, boolean newYearFree) {
        String padding = " ";
        int discount = 0;
        if (!newYearFree && coupon != null && coupon.isValid()) {
            discount = coupon.getDiscountPrice(price, false);
        }
        String text = "";
        if (discount > 0) {
            text = ResourceUtils.getString(R.string.rvc_chat_box_tip,
                    UserManager.getInstance().getRvcNormalThreshold()) + padding + price + padding + discount + "[coin]" +
                    ResourceUtils.getString(R.string.rvc_blurred_table_1) + "[off]";
        } else {
            text = ResourceUtils.getString(R.string.rvc_chat_box_tip,
                    UserManager.getInstance().getRvcNormalThreshold()) + padding + price + "[coin]"
                    + ResourceUtils.getString(R.string.rvc_blurred_table_1);
        }
        tipMessage = new MessageBean(String.valueOf(R.drawable.ic_app_avatar),
                text, null, 1);
        tipMessage.setCoinPrice(price);
        tipMessage.setDiscount(discount);
        messagesAdapter.addMessage(tipMessage);
    }

    public void setMatchIndex(int index) {
        matchIndex = index;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Set this before binding or ticking, since several handlers call the listener without a null
     * check.
     */
    public void setListener(MatchListener listener) {
        this.listener = listener;
    }

}
