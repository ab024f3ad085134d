/*
 * Drives the on-screen layer of a random video match: the matched user's card, the like button,
 * the chat list, text input with the soft keyboard, the time-limit coin bar and private-call price
 * tips. startRoom loads state from a match and wires the views. User actions go to the listener
 * given to setListener, and onDetach tears everything down and sets detached so late callbacks do
 * nothing. The shared IdleTimer fades the info overlay through idleStateListener and
 * applySwipeOffset, while touches, input focus and incoming messages pause or reschedule it. Like
 * state is kept in likeStatus with the receivedLike and likeSent flags, which the like entry
 * points combine into liked, isLiked or multiLike.
 */
package com.renmeto.videochat.app.mvp.rvc.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.renmeto.videochat.R;
import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.AppConfigInformation;
import com.renmeto.videochat.app.data.OldMatch;
import com.renmeto.videochat.app.data.OldMatchUser;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.OtherUserWrapper;
import com.renmeto.videochat.app.data.backpack.PcCouponTicket;
import com.renmeto.videochat.app.data.enums.LikeStatus;
import com.renmeto.videochat.app.helper.AppInformationHelper;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.helper.RemoteConfigHelper;
import com.renmeto.videochat.app.modules.ads.AdsManager;
import com.renmeto.videochat.app.modules.operationbanner.OperationBannerManager;
import com.renmeto.videochat.app.mvp.common.BaseActivity;
import com.renmeto.videochat.app.mvp.discover.view.BaseVideoCallView;
import com.renmeto.videochat.app.mvp.rvc.helper.PcMatchTimer;
import com.renmeto.videochat.app.mvp.rvc.listener.RvcViewContract;
import com.renmeto.videochat.app.util.ActivityNavigator;
import com.renmeto.videochat.app.util.AppConfigHelper;
import com.renmeto.videochat.app.helper.DwhTracker;
import com.renmeto.videochat.app.util.ThreadExecutor;
import com.renmeto.videochat.app.util.ResourceUtils;
import com.renmeto.videochat.app.util.ToggleGate;
import com.renmeto.videochat.app.util.KeyboardHeightListener;
import com.renmeto.videochat.app.util.KeyboardPopupWindow;
import com.renmeto.videochat.app.util.SpanUtils;
import com.renmeto.videochat.app.util.AnalyticsHub;
import com.renmeto.videochat.app.util.ViewUtils;
import com.renmeto.videochat.app.util.DensityUtils;
import com.renmeto.videochat.app.util.ToastUtils;
import com.renmeto.videochat.app.util.ClickUtils;
import com.renmeto.videochat.app.util.RandomUtil;
import com.renmeto.videochat.app.util.ScreenUtils;
import com.renmeto.videochat.app.view.StopWatchView;
import com.renmeto.videochat.app.widget.roomchat.MessageBean;
import com.renmeto.videochat.app.widget.roomchat.MessagesAdapter;
import com.renmeto.videochat.app.widget.roomchat.SlideWrapperView;
import com.renmeto.videochat.app.widget.roomchat.IdleTimer;
import com.renmeto.videochat.app.widget.roomchat.ExitClearView;
import com.renmeto.videochat.databinding.ChatRoomMessageInputLayoutBinding;
import com.renmeto.videochat.databinding.LayoutCommonInputBinding;
import com.renmeto.videochat.databinding.ViewDiscoverMatchNewUserBinding;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.analytics.TrackingMappers;
import app.analytics.ViewExtsKt;
import app.backpack.ticket.BackpackTicketManager;
import event.AutoEndRoomEvent;
import app.config.OldUserEvent;
import ui.animation.LayoutAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class RandomChatView extends BaseVideoCallView {

    private final static Logger logger = LoggerFactory.getLogger(RandomChatView.class);
    /**
     * Root of the match layer. startRoom shows it, onDetach hides it, and setRecyclerPadding sets
     * its bottom margin.
     */
    private View rootView;
    private BaseActivity activity;
    private ChatRoomMessageInputLayoutBinding inputBinding;
    private LayoutCommonInputBinding commonInputBinding;
    /**
     * Set when a negative keyboard height arrives while keyboardShown is false. While it is set,
     * keyboardListener ignores a following report of exactly 0.
     */
    private boolean hideRequested;
    /**
     * Mirrors onFocusChanged: true after the soft keyboard was asked to show, false after it was
     * asked to hide.
     */
    private boolean keyboardShown;
    private int extraOffset;

    /**
     * True while setRoomActive(true) has hidden the match views; showStopWatch then leaves the
     * stopwatch hidden.
     */
    private boolean inRoomMode;

    /**
     * Last value given to setTimeLimit, which is shown with an "s" suffix in the time-limit bar.
     */
    private long timeLimitSeconds = 25;
    private final MessagesAdapter messagesAdapter;

    /**
     * Receives user actions and supplies the activity and the stopwatch. Most callers check it for
     * null, and bindInputListeners does nothing until it is set.
     */
    private RvcViewContract listener;
    private OldUser localUser;
    private OtherUserWrapper otherUser;
    private OldMatchUser matchUser;
    private OldMatch currentMatch;
    /**
     * Reset to empty in onDetach and reloaded from the other user in startRoom.
     */
    private LikeStatus likeStatus = LikeStatus.empty;
    /**
     * True once the other side's like is known, through onMutualLikeFromOther or resumeLikeState;
     * startRoom clears it. While it is true, setLikeStatus re-derives the status through
     * refreshLikeState.
     */
    private boolean receivedLike;
    /**
     * True once the local user has liked in this match; refreshLikeState then reports a mutual
     * match instead of an incoming like.
     */
    private boolean likeSent;
    /**
     * True while the match's like cooldown runs. Likes are refused with a toast until
     * likeCountDownTask clears it.
     */
    private boolean likeCountingDown;
    /**
     * Created on the first initGuide from the inflated stub and reused afterwards, since a stub
     * can be inflated only once.
     */
    private ExitClearView matchGuide;
    /**
     * Soonest-expiring coupon, picked in startRoom. Prices are discounted with it only when
     * isValid() returns true.
     */
    private PcCouponTicket pcCoupon;
    /**
     * When set, a like is refused unless the other user has already liked (status isLiked).
     */
    private boolean friendRequestDisabled;

    /**
     * These values are read once from remote config in the constructor, so a later config change
     * does not reach an existing view.
     */
    private long freeSeconds = 0;
    private long extraSeconds = 0;
    private long maxSeconds = 0;
    private long coinBalance = 0;
    private boolean fuEnabled = false;

    private long pcFee = 0;
    private long priceStep = 0;
    /**
     * Set in onDetach and cleared in startRoom. It is volatile so a write on one thread is seen on
     * others; showToast and applySwipeOffset return early while it is true.
     */
    private volatile boolean detached = false;
    /**
     * Last coin tip message added by showCoinTip.
     */
    private MessageBean currentMessage = null;
    private Runnable pendingTask;
    private Runnable tipHideTask;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds this
     * view. onDetach clears all of its queued work.
     */
    private final Handler handler;
    private Runnable likeCountDownTask;
    private StopWatchView stopWatch;
    // 延迟恢复点赞状态
    private Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            resumeLikeState();
        }
    };
    private KeyboardPopupWindow keyboardHelper;
    // 软键盘高度
    private int keyboardHeight = 0;
    /**
     * Time of the last focus gain. onFocusChanged ignores a focus loss that comes within 500 ms of
     * it.
     */
    private long lastShowTime = 0L;
    // 键盘高度变化监听
    private KeyboardHeightListener keyboardListener = new KeyboardHeightListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onKeyboardHeightChanged(int height, int dipHeight) {
            logger.error("onKeyboardHeightChanged height:{}" + height, new Throwable());
            keyboardHeight = height;
            // A zero or negative height means the keyboard went away: the input row is hidden and
            // the list placeholder shrinks to 74dp.
            if (height <= 0) {
                // A report of exactly 0 while hideRequested is set returns early. This skips both
                // the layout work and the hideRequested update below.
                if (height != 0 || !hideRequested) {
                    // With the keyboard gone, the overlay may auto-hide again.
                    IdleTimer.getInstance().scheduleAutoHide();

                    ViewUtils.setMargins(
                        commonInputBinding.inputContainer,
                        0,
                        0,
                        0,
                        height
                    );
                    updateRecyclerBottom(DensityUtils.dp2px(74));

                    // Made unfocusable so a touch on the field does not reopen the keyboard by
                    // itself; focusInput turns focus back on.
                    commonInputBinding.etInput.setFocusableInTouchMode(false);
                    commonInputBinding.etInput.setFocusable(false);

                    commonInputBinding.inputContainer.setVisibility(View.GONE);
                    matchBinding.inputMask.setVisibility(View.GONE);
                } else {
                    return;
                }
            } else {
                // The overlay must stay while the user types, so any pending auto-hide is
                // cancelled.
                IdleTimer.getInstance().cancelPending();

                commonInputBinding.inputContainer.setVisibility(View.VISIBLE);
                //根据键盘高度动态设置编辑框布局
                ViewUtils.setMargins(
                    commonInputBinding.inputContainer,
                    0,
                    0,
                    0,
                    height
                );
                // The placeholder grows by the keyboard height so the newest messages stay above
                // the keyboard. For example, an 800px keyboard plus 74dp (222px at density 3)
                // gives 1022px.
                updateRecyclerBottom(keyboardHeight + DensityUtils.dp2px(74));

                // The mask catches touches outside the input; touching it clears focus and hides
                // the keyboard.
                matchBinding.inputMask.setVisibility(View.VISIBLE);
            }
            // hideRequested ends up true only for a negative height while keyboardShown is false.
            if (!keyboardShown && height < 0) {
                hideRequested = true;
            } else {
                hideRequested = false;
            }
        }
    };
    /**
     * Binding of the whole match layout. Other classes in this package read it; HideOnAnimationEnd
     * uses tvPcTip.
     */
    ViewDiscoverMatchNewUserBinding matchBinding;

    /**
     * Forwards the user's drags of slideWrapper. isOnlyMoveSlid is false because the wrapper has
     * already moved itself.
     */
    private SlideWrapperView.SlideListener slideListener = new SlideWrapperView.SlideListener() {
        @Override
        public void onSlide(
            float percent,
            boolean showRoomInfo,
            boolean isFromUser,
            float targetPercent
        ) {
            applySwipeOffset(
                percent,
                showRoomInfo,
                isFromUser,
                targetPercent,
                false
            );
        }
    };
    /**
     * Called by IdleTimer. When show is true it fades the info views out (percent 0, starting from
     * -1) and shows the slide guide. Otherwise it restores full opacity (percent -1, starting from
     * 0) and schedules the next auto-hide. Both branches also set slideWrapper open or closed.
     */
    private IdleTimer.StateListener idleStateListener = show -> {
        if (show) {
            applySwipeOffset(
                0,
                true,
                true,
                -1,
                true
            );
        } else {
            applySwipeOffset(
                -1f,
                false,
                true,
                0,
                true
            );
            IdleTimer.getInstance().scheduleAutoHide();
        }
    };

    /**
     * Operation banner shown in bannerContainer. startRoom creates it once per room and onDetach
     * releases it.
     */
    private OperationBannerManager guideHelper;

    @SuppressLint("ClickableViewAccessibility")
    public RandomChatView(View rootView, BaseActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
        handler = new Handler();
        matchBinding = ViewDiscoverMatchNewUserBinding.bind(rootView);
        inputBinding = ChatRoomMessageInputLayoutBinding.bind(
            rootView.findViewById(R.id.ll_input_root)
        );
        commonInputBinding = LayoutCommonInputBinding.bind(
            rootView.findViewById(R.id.layout_input_root)
        );

        // Reverse layout draws position 0 at the bottom, so the list grows upward from the input
        // area.
        matchBinding.rvMessages.setLayoutManager(new LinearLayoutManager(
            rootView.getContext(),
            LinearLayoutManager.VERTICAL,
            true
        ));

        messagesAdapter = new MessagesAdapter();
        matchBinding.rvMessages.setAdapter(messagesAdapter);
        // Pauses the idle auto-hide while a finger is on the list and schedules it again on
        // release. Returning false lets scrolling still work.
        matchBinding.rvMessages.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        IdleTimer.getInstance().cancelPending();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        IdleTimer.getInstance().scheduleAutoHide();
                        break;
                }
                return false;
            }
        });

        freeSeconds = RemoteConfigHelper.getInstance().getRvcAutomaticPc();
        extraSeconds = RemoteConfigHelper.getInstance().getPcCommodityEntrance();
        maxSeconds = RemoteConfigHelper.getInstance().getStrongReminder();
        coinBalance = RemoteConfigHelper.getInstance().getHalfScreenStorePopupTiming();
        fuEnabled = RemoteConfigHelper.getInstance().isHalfScreenStorePopupEnabled();
        pcFee = RemoteConfigHelper.getInstance().getRvcToPcCheck();
        priceStep = RemoteConfigHelper.getInstance().getRvcRoomContinueTime();

        // The Next button is bound once, here, rather than in each startRoom.
        bindNextButton();
    }

    /**
     * Toasts are dropped after onDetach so a late callback cannot show one for a finished match.
     */
    private void showToast(@StringRes int msgId) {
        if (detached) {
            return;
        }
        ToastUtils.show(msgId);
    }

    /**
     * Called once the other side's like is known. If the local user has already liked, the result
     * is a mutual match; otherwise it is an incoming like.
     */
    private void refreshLikeState() {
        if (likeSent) {
            onMutualMatched(false);
        } else {
            onReceiveLike();
        }
    }

    /**
     * Needs otherUser and localUser, so startRoom calls it after assigning them. It shows the user
     * card and its timer, applies the initial like status and, during a cooldown, posts
     * likeCountDownTask to end it.
     */
    private void bindMatch(OldMatch match) {
        matchBinding.matchDetailView.setUserInfo(
            TrackingMappers.matchToUser(match),
            otherUser.getCountryCityName(
                localUser,
                otherUser.getCountryName(),
                otherUser.getRegionName(),
                otherUser.getCityName()
            )
        );
        matchBinding.matchDetailView.startTimer();
        LayoutAnimator.getInstance().showViewsSlideDown(matchBinding.matchDetailView);
        matchBinding.matchDetailView.updateLikeStatus(
            likeStatus,
            true,
            likeCountingDown,
            friendRequestDisabled
        );
        //设置是否显示喜欢点赞
        setLikeStatus(likeStatus, true);
        //点赞不可用时间回调。
        if (!LikeStatus.isMultiLike(likeStatus) && likeCountingDown) {
            likeCountDownTask = () -> {
                likeCountingDown = false;
                setLikeStatus(likeStatus, false);
            };
            // The delay is the match's countdown in seconds times 1000, so 10 gives 10000 ms.
            // onDetach removes the task if the match ends first.
            handler.postDelayed(
                likeCountDownTask, match.getLikeCountDownSecond() * 1000
            );
        }

        matchBinding.matchDetailView.setListener(new MatchSuccessDetailView.MatchSuccessDetailListener() {
            @Override
            public void onExit() {
                if (listener != null) {
                    listener.reportEvent(
                        "skipped",
                        "user_click",
                        AppConstants.ActionType.NORMAL
                    );
                }
            }

            @Override
            public void onFriendStatus() {
                // 点赞
                onLikeClick();
            }

            // Report and block closes the whole view through the listener.
            @Override
            public void onReportAndBlock() {
                if (listener != null) {
                    listener.closeView();
                }
            }
        });
    }

    //更新消息列表底部占位视图的高
    private void updateRecyclerBottom(int bottom) {
        logger.debug("updateRecyclerBottom :{}", bottom);
        // At density 3 the floor is 180px, so a requested 120px becomes 180px while 222px is kept
        // as is.
        ViewGroup.LayoutParams layoutParams = matchBinding.bottomHideView.getLayoutParams();
        // The placeholder height never drops below the value from SizeUtils.dp2px(60.0F).
        if (bottom >= SizeUtils.dp2px(
            60.0F
        )) {
            layoutParams.height = bottom;
        } else {
            layoutParams.height = SizeUtils.dp2px(60.0F);
        }
        matchBinding.bottomHideView.setLayoutParams(layoutParams);
    }

    //设置是否显示喜欢点赞
    private void setLikeStatus(LikeStatus status, boolean isInit) {
        likeStatus = status;
        matchBinding.matchDetailView.updateLikeStatus(
            status,
            isInit,
            likeCountingDown,
            friendRequestDisabled
        );
        // When a received like is known, refreshLikeState overwrites the status just set; for
        // example it becomes multiLike if likeSent is true.
        if (receivedLike) {
            refreshLikeState();
        }
    }

    /**
     * 根据滑动进度更新房间信息视图
     */
    private void applySwipeOffset(
        float percent,
        boolean showRoomInfo,
        boolean isFromUser,
        float targetPercent,
        boolean isOnlyMoveSlid
    ) {
        if (detached) {
            return;
        }
        // absPercent is applied directly as alpha. infoViewTransX = (absPercent - 1) *
        // match_arrow_translation, so 1 gives no offset and 0 gives the full negative translation.
        float absPercent = Math.abs(percent);
        float infoViewTransX = (absPercent - 1) * DensityUtils.getDimension(
            R.dimen.match_arrow_translation);
        //  做滑动的动画效果
        if (isFromUser && targetPercent != percent) {
            // Passes targetPercent and percent to LayoutAnimator so user-driven changes animate.
            // Otherwise the values are applied at once.
            LayoutAnimator.getInstance().fadeAndSlideViews(
                targetPercent,
                percent,
                matchBinding.matchDetailView.getClearViewArray()
            );
            LayoutAnimator.getInstance().fadeViews(
                targetPercent,
                percent,
                matchBinding.rvMessages,
                matchBinding.bottomBar.getRoot()
            );
        } else {
            matchBinding.matchDetailView.setClearViewsState(absPercent, infoViewTransX);
            matchBinding.rvMessages.setAlpha(absPercent);
            matchBinding.bottomBar.getRoot().setAlpha(absPercent);
        }

        // The slide guide shows only when room info is requested at exactly percent 0, the fully
        // faded state.
        boolean slideGuide = showRoomInfo && percent == 0;
        if (matchGuide != null) {
            if (slideGuide) {
                matchGuide.showView();
            } else {
                matchGuide.onDetach();
            }
        }
        matchBinding.slideGuide.setVisibility(slideGuide ? View.VISIBLE : View.GONE);
        if (slideGuide) {
            LayoutAnimator.getInstance().slideInViews(0, 0, matchBinding.slideGuide);
        }
        // Only timer-driven or reset calls move the wrapper itself, because drags have already
        // moved it.
        if (isOnlyMoveSlid) {
            matchBinding.slideWrapper.setOpen(showRoomInfo);
        }
    }

    // 释放
    private void releaseOverlay() {
        // The IdleTimer singleton outlives this view, so onDetach must release it.
        IdleTimer.getInstance().release();
    }

    // 清理输入框并清除焦点
    private void clearEditText() {
        logger.debug("clearEditText ", new Throwable());
        // Clearing focus also runs onFocusChanged, which hides the keyboard.
        commonInputBinding.etInput.setText("");
        commonInputBinding.etInput.clearFocus();
    }

    private void cancelKeyboard() {
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
    }

    // 发送文本消息
    private boolean sendTextMessage() {
        // TextUtils does not treat whitespace-only text as empty, so such text is still sent.
        String msg = commonInputBinding.etInput.getText().toString();
        // Empty text sends nothing and returns false, which lets the editor action fall through to
        // default handling.
        if (!TextUtils.isEmpty(msg)) {
            if (listener != null) {
                // The text is handed to the listener; no bubble is added here.
                listener.showMessage(msg);
            }
            clearEditText();
            return true;
        }
        return false;
    }

    @Nullable
    private StopWatchView getStopWatch() {
        // The stopwatch is cached once the listener returns a non-null view. A null result is not
        // cached, so later calls ask again.
        if (stopWatch != null) {
            return stopWatch;
        }
        if (listener != null) {
            final StopWatchView stopWatchView = listener.getStopWatchView();
            if (stopWatchView == null) {
                return null;
            } else {
                stopWatch = stopWatchView;
                return stopWatch;
            }
        }
        return null;
    }

    private void hideGuide() {
        if (matchGuide != null) {
            matchGuide.onDetach();
        }
    }

    private void initGuide() {
        // slideListener is attached once, together with the guide.
        if (matchGuide == null) {
            matchGuide = new ExitClearView(
                matchBinding.guideStub.inflate(),
                new ExitClearView.ExitListener() {
                    @Override
                    public void onExit() {
                        resetSwipe();
                    }
                }
            );
            matchBinding.slideWrapper.attachSlideListener(slideListener);
        }
        // Runs on every call and restarts IdleTimer with this view's listener.
        IdleTimer.getInstance().start(idleStateListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindInputListeners() {
        // The setup runs once per view, because keyboardHelper stays set after the first
        // successful call, even across onDetach. A missing listener or a finishing activity leaves
        // it null, so a later startRoom tries again.
        if (keyboardHelper == null) {
            if (listener != null) {
                Activity context = listener.getActivity();
                if (context == null || context.isFinishing()) {
                    return;
                }
                keyboardHelper = new KeyboardPopupWindow(context);
                // Posted so the popup is shown only after the root view is in a window.
                rootView.post(() -> keyboardHelper.showWithAnchor(rootView));

                inputBinding.btnInput.setOnClickListener(v -> {
                    onInputShow();
                });
                inputBinding.btnSecondary.setOnClickListener(v -> onSecondaryAction());
                // The call screens' chat and attach buttons have no part in a match.
                inputBinding.chatInputButton.setVisibility(View.GONE);
                inputBinding.attachButton.setVisibility(View.GONE);

                // Caps the input at 500 characters and shows the hint when the cap is hit.
                ViewExtsKt.limitTextLength(
                    commonInputBinding.etInput,
                    500,
                    ResourceUtils.getString(R.string.rvc_input_limit_hint)
                );
                // The empty listener keeps taps on the input row from reaching the mask or the
                // views beneath it.
                commonInputBinding.inputContainer.setOnClickListener(v -> {
                    // 拦截输入区域的点击
                });
                commonInputBinding.btnSend.setOnClickListener(v -> onSendClicked(v));
                // 输入变化监听
                commonInputBinding.etInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                        CharSequence charSequence,
                        int start,
                        int count,
                        int after
                    ) {

                    }

                    @Override
                    public void onTextChanged(
                        CharSequence charSequence,
                        int start,
                        int before,
                        int count
                    ) {

                    }

                    @Override
                    public void afterTextChanged(
                        Editable editable
                    ) {

                    }
                });
                //输入框的焦点监听
                commonInputBinding.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        onFocusChanged((EditText) v, hasFocus);
                    }
                });
                commonInputBinding.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        return sendOnEditorAction(v, actionId, event);
                    }
                });
                // 触摸遮罩收起输入框
                matchBinding.inputMask.setOnTouchListener((v, event) -> {
                    onInputLayoutHide();
                    // Returning false lets the touch continue to the views under the mask.
                    return false;
                });
                inputBinding.btnFilter.setOnClickListener(v -> onFuFilterClick());
                // The filter button is shown only when AppInformationHelper enables it.
                inputBinding.btnFilter.setVisibility(
                    AppInformationHelper.getInstance().getEnableFuFilter()
                        ? View.VISIBLE
                        : View.GONE
                );
                LayoutAnimator.getInstance().showViewsSlideUp(inputBinding.layoutActions);
            }
        }
    }

    private void bindNextButton() {
        matchBinding.bottomBar.btnNext.setOnClickListener(v -> {
            // Double-tap guard, so one tap cannot end two matches.
            if (ClickUtils.isClickDouble()) {
                return;
            }
            if (listener != null) {
                listener.onCallDisconnected();
            }
        });
    }

    /**
     * Compares the user's money with the other user's private-call fee, discounted by a valid
     * coupon. For example, fee 100, coupon price 60 and money 70 give true. A missing user or
     * other user gives false.
     */
    private boolean canAffordPrivateCall() {
        OldUser user = CurrentUserHelper.getInstance().getUser();
        if (user == null
            || otherUser == null
            || otherUser.getOldMatchUser() == null) {
            return false;
        }
        int price = otherUser.getOldMatchUser().getPrivateCallFee();
        boolean isFree = otherUser.getOldMatchUser().getIsPrivateCallFee();
        if (pcCoupon != null && pcCoupon.isValid()) {
            price = pcCoupon.getDiscountPrice(price, isFree);
        }
        return user.getMoney() >= price;
    }

    /**
     * Returns the overlay to its fully shown state (percent -1 from 0, wrapper closed) and hides
     * IdleTimer without notifying.
     */
    private void resetSwipe() {
        applySwipeOffset(
            -1,
            false,
            true,
            0,
            true
        );
        IdleTimer.getInstance().hideSilently();
    }

    /**
     * Local like with no reply yet. hideAndNotify brings the overlay back so the new status is
     * seen.
     */
    private void onLikedByMe() {
        logger.debug("onLikedByMe");
        IdleTimer.getInstance().hideAndNotify();
        likeStatus = LikeStatus.liked;
        matchBinding.matchDetailView.updateLikeStatus(
            likeStatus,
            false,
            likeCountingDown,
            friendRequestDisabled
        );
    }

    /**
     * fromMine is only logged; both callers end in multiLike with the same toast.
     */
    private void onMutualMatched(boolean fromMine) {
        logger.debug("onMutualMatched:{}", fromMine);
        IdleTimer.getInstance().hideAndNotify();
        showToast(R.string.chat_match_like_matched_hint);
        likeStatus = LikeStatus.multiLike;
        matchBinding.matchDetailView.updateLikeStatus(
            likeStatus,
            false,
            likeCountingDown,
            friendRequestDisabled
        );
    }

    /**
     * The other side liked first. The status becomes isLiked and a toast asks the user to respond.
     */
    private void onReceiveLike() {
        logger.debug("onReceiveLike");
        IdleTimer.getInstance().hideAndNotify();
        likeStatus = LikeStatus.isLiked;
        matchBinding.matchDetailView.updateLikeStatus(
            likeStatus,
            false,
            likeCountingDown,
            friendRequestDisabled
        );
        showToast(
            R.string.rvc_like_request_toast
        );
    }

    /**
     * Re-arms the auto-hide before handing the action to the listener.
     */
    private void onFuFilterClick() {
        if (this.listener != null) {
            IdleTimer.getInstance().scheduleAutoHide();
            listener.enterRvcPage();
        }
    }

    private void onSecondaryAction() {
        if (listener != null) {
            IdleTimer.getInstance().scheduleAutoHide();
            listener.setTimerVisible(true);
        }
    }

    /**
     * The input closes only after a non-empty message was sent.
     */
    private void onSendClicked(View view) {
        boolean sent = sendTextMessage();
        logger.debug("onSendMessageBtnClicked {}", sent);
        if (sent) {
            onInputLayoutHide();
        }
    }

    /**
     * true hides the stopwatch, user card, action row and messages. false brings them back and
     * shows the stopwatch only while PcMatchTimer reports a private call.
     */
    public void setRoomActive(boolean active) {
        inRoomMode = active;
        if (active) {
            if (getStopWatch() != null) {
                getStopWatch().setVisibility(View.GONE);
            }
            LayoutAnimator.getInstance().hideViewsSlideUp(
                matchBinding.matchDetailView
            );
            LayoutAnimator.getInstance().hideViewsSlideDown(
                inputBinding.layoutActions
            );
            LayoutAnimator.getInstance().slideOutViewsDefault(
                0,
                0,
                matchBinding.rvMessages
            );
        } else {
            LayoutAnimator.getInstance().showViewsSlideDown(
                matchBinding.matchDetailView
            );
            LayoutAnimator.getInstance().showViewsSlideUp(
                inputBinding.layoutActions
            );
            LayoutAnimator.getInstance().slideInViewsWithDuration(
                150, 0, 200, matchBinding.rvMessages
            );

            if (PcMatchTimer.Accessor.getShared().isInPc() && getStopWatch() != null) {
                getStopWatch().setVisibility(View.VISIBLE);
            }
        }
    }

    // 通话提示(从rvc 到pc )
    public void showRvcToPcTip(OldUser localProfile, OldMatchUser otherProfile) {
        // Shows nothing if either profile is null.
        if (localProfile == null || otherProfile == null) {
            return;
        }

        int click_price = 0;
        // A discount is shown only for a paid call with a valid coupon. Otherwise click_price
        // stays 0 and the plain price tip is used.
        if (!otherProfile.getIsPrivateCallFee() && pcCoupon != null && pcCoupon.isValid()) {
            click_price = pcCoupon.getDiscountPrice(
                otherProfile.getRvcToPcFee(),
                otherProfile.getIsPrivateCallFee()
            );
        }
        String tip;
        // The [coin] and [off] markers in tip are passed to SpanUtils.setCoinPriceText together
        // with the full and discounted prices.
        if (click_price > 0) {
            tip = ResourceUtils.getString(
                R.string.common_can_private_call_tip_2_1
            ) + " " + otherProfile.getRvcToPcFee()
                + " " + click_price + "[coin]"
                + ResourceUtils.getString(
                R.string.common_can_private_call_tip_2_3
            ) + "[off]";
        } else {
            tip = ResourceUtils.getString(
                R.string.common_can_private_call_tip_2_1
            ) + " " + otherProfile.getRvcToPcFee()
                + "[coin]" + ResourceUtils.getString(
                R.string.common_can_private_call_tip_2_3
            );
        }

        int fontSize = 14;
        // 设置文本到TextView中
        SpanUtils.setCoinPriceText(matchBinding.tvPcTip, tip, fontSize, false, otherProfile.getRvcToPcFee(), click_price, DensityUtils.dp2px(fontSize),
            DensityUtils.dp2px(20f)
        );
        matchBinding.tvPcTip.setVisibility(View.VISIBLE);
        // Slides in from 170dp left of its place over 250 ms.
        ObjectAnimator animator =
            ObjectAnimator.ofFloat(
                matchBinding.tvPcTip,
                "translationX",
                -DensityUtils.dp2px(170),
                0
            );
        animator.setDuration(250);
        animator.start();

        // 如果超过了5s自动消失
        tipHideTask =
            () -> {
                ObjectAnimator hideAnimator =
                    ObjectAnimator.ofFloat(
                        matchBinding.tvPcTip,
                        "translationX",
                        0,
                        -DensityUtils.dp2px(170)
                    );

                hideAnimator.setDuration(250);
                hideAnimator.addListener(
                    new HideOnAnimationEnd(RandomChatView.this)
                );
                hideAnimator.start();
            };
        // The tip slides out after 5000 ms. onDetach cancels the stored task and hides the tip at
        // once.
        ThreadExecutor.postDelayed(tipHideTask, 5000);
        // With a discount, a chat line also states the discounted price and the coupon's minutes.
        if (click_price > 0) {
            messagesAdapter.addMessage(new MessageBean(
                String.valueOf(
                    R.drawable.vector_annoucement_gift_icon
                ),
                ResourceUtils.getFormattedString(
                    R.string.messages_view_discount_show,
                    click_price,
                    pcCoupon.getExtras().getMinutesLen()
                ),
                null,
                false
            ));
        }
    }

    public void setExtraOffset(int px) {
        extraOffset = px;
    }

    // 更新时间限制文本
    public void setTimeLimit(long min) {
        timeLimitSeconds = min;
        CharSequence limitText = min + "s";
        SpannableString ss = new SpannableString(limitText);
        // min + "s" always begins with the digits, so start is 0. For example, 25 gives "25s" with
        // a bold span from 0 to 2.
        int start = limitText.toString().indexOf(
            String.valueOf(min)
        );
        int end = start + String.valueOf(min).length();
        ss.setSpan(
            new StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
        matchBinding.tvTimeLimit.setText(ss);
        // Shows the bar; if the bar is already visible, only the text changes.
        showTimeLimitBar(true);
    }

    public void showWelcomeMessage() {
        // The welcome line is added only while AdsManager reports the paused state.
        if (AdsManager.INSTANCE.isAdPausedState()) {
            MessageBean message = new MessageBean(
                String.valueOf(
                    R.drawable.vector_annoucement_gift_icon
                ),
                ResourceUtils.getString(
                    R.string.messages_view_welcome_show
                ),
                null
            );
            messagesAdapter.addMessage(message);

            try {
                // Jumps to position 0, the bottom row in the reversed layout; any exception here
                // is swallowed.
                matchBinding.rvMessages.scrollToPosition(0);
            } catch (Exception ignore) {

            }
        }
    }

    public void showCoinTip(int totalPrice, boolean isFree) {
        int click_price = 0;
        // isFree is passed as false because the free case is already excluded by the check above.
        if (!isFree && pcCoupon != null && pcCoupon.isValid()) {
            click_price = pcCoupon.getDiscountPrice(totalPrice, false);
        }

        String content;

        if (click_price > 0) {
            content = ResourceUtils.getFormattedString(
                R.string.messages_view_hits_show_new,
                RemoteConfigHelper.getInstance().getRvcAutomaticPc()
            )
                + " " + totalPrice + " " + click_price + "[coin]" + ResourceUtils.getString(
                R.string.common_can_private_call_tip_2_3
            ) + "[off]";
        } else {
            content =
                ResourceUtils.getFormattedString(
                    R.string.messages_view_hits_show_new,
                    RemoteConfigHelper.getInstance().getRvcAutomaticPc()
                )
                    + " " + totalPrice + "[coin]" + ResourceUtils.getString(
                    R.string.common_can_private_call_tip_2_3
                );
        }
        // Message of type 1. The full and discounted prices are stored through the icon setters,
        // with 0 meaning no discount.
        currentMessage =
            new MessageBean(
                String.valueOf(
                    R.drawable.vector_annoucement_gift_icon
                ),
                content,
                null,
                1
            );
        currentMessage.setLeftIconRes(totalPrice);
        currentMessage.setRightIconRes(click_price);
        messagesAdapter.addMessage(currentMessage);
    }

    // 计时器已计时的秒数
    public long getStartSecond() {
        // Returns 0 when no stopwatch is available.
        return getStopWatch() != null
            ? getStopWatch().getStartSecond()
            : 0;
    }

    public void hideTimeLimitBar() {
        showTimeLimitBar(false);
    }

    public boolean sendOnEditorAction(TextView v, int actionId, KeyEvent event) {
        // Sends on the IME send action or on a hardware Enter key-down; key-up returns false. The
        // return value says whether a message was sent, so empty input leaves the key to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEND ||
            (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        ) {
            return sendTextMessage();
        }
        return false;
    }

    // 释放键盘并解绑视图
    @Override
    public void onAttach() {
        // Releases the keyboard popup, runs the full onDetach teardown, then drops rootView and
        // pendingTask.
        super.onAttach();
        cancelKeyboard();
        onDetach();
        rootView = null;
        pendingTask = null;
    }

    // 让RandomChatView视图失去响应
    @Override
    public void onDetach() {
        // Keeps keyboardHelper but removes its listener; startRoom sets the listener again.
        super.onDetach();
        ToggleGate.INSTANCE.disable();
        resetInput();
        if (keyboardHelper != null) {
            keyboardHelper.setListener(null);
        }
        likeCountingDown = false;
        friendRequestDisabled = false;
        likeStatus = LikeStatus.empty;
        matchBinding.matchDetailView.cancelHideIcon();
        // Set after the like state is reset and before listener.resetView, so callbacks fired from
        // there see a detached view.
        detached = true;
        if (listener != null) {
            listener.resetView();
        }
        // Pairs with the register in startRoom, so events stop until the next room.
        EventBus.getDefault().unregister(this);
        setRecyclerPadding(0);
        matchBinding.giftView.setVisibility(View.GONE);
        hideTimeLimitBar();
        // Cancels the delayed marquee start posted by refreshTimeBar.
        ThreadExecutor.cancelByTag("tag_rvc2pc_tip_scroll");
        rootView.setVisibility(View.GONE);
        // 从handler队列中删除
        handler.removeCallbacks(pendingTask);
        handler.removeCallbacks(likeCountDownTask);
        // Clears every task on this handler, including checkTask and likeCountDownTask.
        handler.removeCallbacksAndMessages(null);
        ThreadExecutor.cancel(tipHideTask);
        tipHideTask = null;
        matchBinding.tvPcTip.setVisibility(View.GONE);
        matchBinding.matchDetailView.setVisibility(View.GONE);
        matchBinding.matchDetailView.stopTimer();
        if (getStopWatch() != null) {
            getStopWatch().reset();
            ViewKt.setVisible(getStopWatch(), false);
        }
        if (guideHelper != null) {
            guideHelper.release();
            guideHelper = null;
        }
        releaseOverlay();
    }

    @Override
    public void onBind() {
        // While bound the overlay does not auto-hide; onUnbind schedules the auto-hide again.
        IdleTimer.getInstance().cancelPending();
    }

    @Override
    public void onUnbind() {
        IdleTimer.getInstance().scheduleAutoHide();
    }

    public void onFocusChanged(EditText v, boolean hasFocus) {
        // Uses the current foreground activity rather than the listener's.
        Activity context = ActivityNavigator.getCurrentActivity();
        if (context == null || context.isFinishing()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        );
        if (hasFocus) {
            IdleTimer.getInstance().cancelPending();
            lastShowTime = System.currentTimeMillis();
            // SHOW_FORCED asks the IME to show even without an explicit user request.
            boolean show = imm.showSoftInput(
                commonInputBinding.etInput,
                InputMethodManager.SHOW_FORCED
            );
            //  展示键盘并有了焦点
            keyboardShown = true;
            logger.debug("show keyboard {}", show);
        } else {
            // A focus loss within 500 ms of gaining focus is ignored, so the keyboard and
            // keyboardShown stay as they were.
            if (System.currentTimeMillis() - lastShowTime < 500) {
                return;
            }
            IdleTimer.getInstance().scheduleAutoHide();
            boolean hide = imm.hideSoftInputFromWindow(
                v.getWindowToken(),
                0
            );
            keyboardShown = false;
            logger.debug("hide keyboard {}", hide);
        }
    }

    // 展示输入框
    public void onInputShow() {
        if (ClickUtils.isClickDouble()) {
            return;
        }
        IdleTimer.getInstance().cancelPending();
        commonInputBinding.inputContainer.setVisibility(View.VISIBLE);
        // requestFocus runs onFocusChanged, which opens the keyboard; keyboardListener then places
        // the input above it.
        focusInput();
    }

    // 输入信息框隐藏
    public void onInputLayoutHide() {
        logger.debug("onInputLayoutHide ", new Throwable());
        if (commonInputBinding.etInput != null) {
            // Losing focus makes onFocusChanged hide the keyboard; keyboardListener then hides the
            // input row.
            commonInputBinding.etInput.clearFocus();
        }
    }

    // 聚焦输入框
    public void focusInput() {
        if (commonInputBinding.etInput != null) {
            // Restores the focusability that keyboardListener removed when the keyboard closed.
            commonInputBinding.etInput.setFocusable(true);
            commonInputBinding.etInput.setFocusableInTouchMode(true);
            commonInputBinding.etInput.requestFocus();
        }
    }

    // 点赞点击操作
    public void onLikeClick() {
        // Checks run in order. No match user or an existing mutual match does nothing, and an
        // existing like only repeats the toast. Disabled friend requests and an active cooldown
        // fail with a reported state; otherwise the like is sent.
        if (matchUser == null || LikeStatus.multiLike == likeStatus) {
            return;
        }
        IdleTimer.getInstance().scheduleAutoHide();
        if (LikeStatus.liked == likeStatus) {
            showToast(
                R.string.chat_match_like_rejoice_hint
            );
            return;
        }
        // Even with friend requests disabled, a like back is allowed when the other side has
        // already liked (isLiked).
        if (friendRequestDisabled && likeStatus != LikeStatus.isLiked) {
            showToast(
                R.string.disable_friend_request_msg
            );
            if (listener
                != null) {
                listener
                    .showMatchState(
                        "failed"
                    );
            }
            return;
        }
        if (likeCountingDown) {
            showToast(
                R.string.chat_match_like_forbid_hint
            );
            if (listener != null) {
                listener.showMatchState("failed_limit");
            }
            return;
        }
        likeSent = true;

        // If the other side has already liked, this completes a mutual match. Otherwise the view
        // waits and shows a loading state through the listener.
        if (receivedLike) {
            onMutualMatched(true);
            listener.hideLoading();
        } else {
            showToast(
                R.string.chat_match_like_rejoice_hint
            );
            onLikedByMe();
            listener.showLoading();
        }

    }

    // 展示正在匹配的用户
    public void showMatchedUser(boolean show, OldMatch match, OldUser localProfile) {
        // match is read only when show is true.
        if (show) {
            matchBinding.matchNotification.tvNotification.setText(ResourceUtils.getFormattedString(
                R.string.page_rvc_match_notification,
                match.getMatchRoom().getFirstMatchUserWrapper().getAvailableName()
            ));
            matchBinding.matchNotification.getRoot().setVisibility(View.VISIBLE);
        } else {
            matchBinding.matchNotification.getRoot().setVisibility(View.GONE);
        }
    }

    public void addReceivedMessage(String message, String translation) {
        if (otherUser == null || matchBinding == null) {
            return;
        }
        // Brings the overlay back so the new message is seen.
        IdleTimer
            .getInstance()
            .hideAndNotify();
        MessageBean messageBean = new MessageBean(
            otherUser.getMiniAvatar(),
            message,
            translation,
            false
        );
        messagesAdapter.addMessageAndScroll(messageBean, matchBinding.rvMessages);
        ViewExtsKt.setVisibleOrGone(matchBinding.rvMessages, true);
    }

    // 启动计时器
    public void showStopWatch() {
        if (getStopWatch() != null) {
            // In room mode the stopwatch stays hidden until setRoomActive(false).
            if (!inRoomMode) {
                getStopWatch().setVisibility(View.VISIBLE);
            }
            // The empty listener replaces any earlier update listener.
            getStopWatch().setUpdateListener(
                (timeOfMinAndSecond, startSecond) -> {

                }
            );
            getStopWatch().start();
        }
    }

    // 房间自动结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoEndRoomForMain(AutoEndRoomEvent autoEndRoomEvent) {
        logger.debug("AutoEndRoomForMain:");
        // Delivered only between the register in startRoom and the unregister in onDetach.
        listener.reportEvent(
            "skipped",
            "other",
            AppConstants.ActionType.GOTO_MAIN
        );
    }

    // 用户更新操作成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdateSuccess(OldUserEvent event) {
        // Refreshes only when the bar is showing and the charge icon is hidden, meaning the last
        // check found enough money. A balance change can then bring the charge icon back.
        if (event != null && event.getOldUser() != null && matchBinding.timeLimitBar.getVisibility() == View.VISIBLE && matchBinding.timeLimitCharge.getVisibility() == View.GONE) {
            refreshTimeBar();
        }
    }

    // 设置卷轴文本消息
    public void sendMessage(String text) {
        if (localUser == null || matchBinding == null) {
            return;
        }
        // The event is logged to both trackers before the outgoing bubble is added on the local
        // side.
        AppConfigHelper.getInstance().logSimpleEvent(
            "MATCH_TEXT_MSG_SENT"
        );
        DwhTracker.getInstance().trackEvent(
            "MATCH_TEXT_MSG_SENT"
        );
        MessageBean messageBean = new MessageBean(
            localUser.getMiniAvatar(),
            text,
            null,
            true
        );
        messagesAdapter.addMessageAndScroll(messageBean, matchBinding.rvMessages);
    }

    // 顶栏金币展示隐藏效果
    public void showTimeLimitBar(boolean show) {
        ObjectAnimator animator;
        if (show) {
            // 正常展示
            if (matchBinding.timeLimitBar.getVisibility() == View.VISIBLE) {
                return;
            }
            matchBinding.timeLimitBar.setVisibility(View.VISIBLE);
            matchBinding.timeLimitBar.setOnClickListener(v -> {
                if (ClickUtils.isClickDouble()) {
                    return;
                }
                if (listener != null) {
                    listener.updateTimer(
                        0,
                        AppConstants.StoreChannel.match_time_limit_bar,
                        "rvc2pc_tip"
                    );
                }
                // Reports whether the user can afford a private call at the moment of the click.
                AnalyticsHub.create("MATCH_TIME_LIMIT_BAR_CLICK")
                    .addParam(
                        "gem_enough",
                        canAffordPrivateCall()
                            ? "is_true"
                            : "is_false"
                    )
                    .report();
            });
            refreshTimeBar();
            AnalyticsHub.create("MATCH_TIME_LIMIT_BAR_SHOW")
                .addParam(
                    "gem_enough",
                    canAffordPrivateCall()
                        ? "is_true"
                        : "is_false"
                )
                .report();
            // Slides in from 170dp to the left over 300 ms.
            animator = ObjectAnimator.ofFloat(
                matchBinding.timeLimitBar,
                "translationX",
                -DensityUtils.dp2px(170),
                0
            );
        } else {
            // 金币条的隐藏情况
            if (matchBinding.timeLimitBar.getVisibility() != View.VISIBLE) {
                // Hiding a bar that is not visible does nothing.
                return;
            }
            animator = ObjectAnimator.ofFloat(
                matchBinding.timeLimitBar,
                "translationX",
                0,
                -DensityUtils.dp2px(170)
            );
            // 动画结束后隐藏金币条
            animator.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // ObjectAnimator also calls onAnimationEnd after a cancel, so the bar is
                        // hidden either way.
                        matchBinding.timeLimitBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }
            );
        }
        animator.setDuration(300);
        animator.start();
    }

    public void showGiftMessage(
        AppConfigInformation.Gift gift,
        LifecycleOwner owner,
        boolean giftFromMe
    ) {
        // Nothing is shown unless both users and the binding are present.
        if (localUser == null || otherUser == null || matchBinding == null) {
            return;
        }
        IdleTimer.getInstance().hideAndNotify();
        // The icon is loaded at 16dp square. The chat bubble is added only once the image is
        // ready, with empty text.
        matchBinding.giftView.showGift(gift, owner);
        ((RequestBuilder) Glide
            .with(matchBinding.giftView)
            .load(gift.getIcon())
            .override(DensityUtils.dp2px(16), DensityUtils.dp2px(16))
        ).into(
            new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(
                    @NonNull Drawable resource,
                    @Nullable Transition<? super Drawable> transition
                ) {
                    MessageBean messageBean;
                    // giftFromMe picks the bubble's side and avatar.
                    if (giftFromMe) {
                        messageBean = new MessageBean(
                            localUser.getMiniAvatar(), "", "", true
                        );
                        messageBean.setGiftDrawable(resource);
                    } else {
                        messageBean = new MessageBean(
                            otherUser.getMiniAvatar(), "", "", false
                        );
                        messageBean.setGiftDrawable(resource);
                    }
                    messagesAdapter.addMessageAndScroll(
                        messageBean, matchBinding.rvMessages
                    );
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
    }

    /**
     * The other user returned the like. Both flags are set, so a later refreshLikeState also
     * yields multiLike.
     */
    public void onMutualLikeFromOther() {
        if (matchUser == null) {
            return;
        }
        IdleTimer.getInstance().hideAndNotify();
        receivedLike = true;
        likeSent = true;

        onMutualMatched(false);
    }

    public void resumeLikeState() {
        if (matchUser == null) {
            return;
        }
        receivedLike = true;
        // During a cooldown with no status yet, only the field becomes isLiked. The screen catches
        // up when likeCountDownTask calls setLikeStatus, which then calls refreshLikeState because
        // receivedLike is true. Otherwise the state is refreshed now.
        if (likeCountingDown && (
            likeStatus == null
                || LikeStatus
                .isEmpty(likeStatus)
        )) {
            likeStatus = LikeStatus.isLiked;
        } else {
            refreshLikeState();
        }
    }

    public void refreshTimeBar() {
        // The charge icon shows when the user cannot afford a call, and the time text then loses
        // its 5dp end margin.
        if (!canAffordPrivateCall()) {
            matchBinding.timeLimitCharge.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams sllp = (ViewGroup.MarginLayoutParams) matchBinding.tvTimeLimit.getLayoutParams();
            sllp.setMarginEnd(0);
            matchBinding.tvTimeLimit.setLayoutParams(sllp);
        } else {
            matchBinding.timeLimitCharge.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams sllp = (ViewGroup.MarginLayoutParams) matchBinding.tvTimeLimit.getLayoutParams();
            sllp.setMarginEnd(DensityUtils.dp2px(5));
            matchBinding.tvTimeLimit.setLayoutParams(sllp);
        }
        // Posted so the bar's width has been measured first.
        matchBinding.timeLimitBar.post(() -> {
            // The bar is too wide when screen width minus bar width minus 124dp is under 12dp. For
            // example, on a 1080px screen at density 3 a 700px bar leaves 8px, which is under
            // 36px, so the width becomes 1080 - 408 = 672px.
            if ((float) (ScreenUtils.getScreenWidth() - matchBinding.timeLimitBar.getWidth() - DensityUtils.dp2px(
                124))
                < DensityUtils.dp2px(12)) {

                ViewGroup.LayoutParams layoutParams = matchBinding.timeLimitBar.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(136);
                matchBinding.timeLimitBar.setLayoutParams(layoutParams);
                // 延迟开启跑马灯
                ThreadExecutor.postDelayedWithTag(
                    () -> ThreadExecutor.postDelayed(
                        () -> matchBinding.tvTimeLimitMarquee.setSelected(true),
                        2000
                    ),
                    2000,
                    "tag_rvc2pc_tip_scroll"
                );
            } else {
                ViewGroup.LayoutParams layoutParams = matchBinding.timeLimitBar.getLayoutParams();
                // The bar fits, so its width goes back to wrap content.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                matchBinding.timeLimitBar.setLayoutParams(layoutParams);
            }
        });
    }

    // pc 小姐
    public void onPcGirlMatched() {
        if (matchUser == null) {
            return;
        }
        // For pc girls, resumeLikeState also runs after a random delay of up to 7000 ms; an
        // earlier queued run is removed first.
        if (matchUser.getIsPcGirl()) {
            handler.removeCallbacks(checkTask);
            handler.postDelayed(checkTask, RandomUtil.randomBetween(0, 7000));
        }

        // The mutual match is shown at once, as if the like came from the local user.
        onMutualMatched(true);
    }

    /**
     * Hides the input row and empties its text; onDetach calls this.
     */
    public void resetInput() {
        commonInputBinding.inputContainer.setVisibility(View.GONE);
        commonInputBinding.etInput.setText("");
    }

    public void setRecyclerPadding(int padding) {
        // Sets the bottom margin of the root view, not a padding.
        ViewUtils.setMargins(rootView, 0, 0, 0, padding);
    }

    public void setListener(RvcViewContract listener) {
        // Must be set before startRoom, because input wiring and the stopwatch both depend on it.
        this.listener = listener;
    }

    public void startRoom(OldMatch match, OldUser localProfile) {
        // Step order matters here: input wiring needs the listener, detached is cleared before the
        // UI updates, and the users are assigned before bindMatch reads them.
        ToggleGate.INSTANCE.enable();
        // The coupon is fetched for each room, so a newly expiring one applies from the next
        // match.
        pcCoupon = BackpackTicketManager.INSTANCE.getSoonestExpiringCoupon();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindInputListeners();
        if (keyboardHelper != null) {
            // Reattached for each room because onDetach clears it.
            keyboardHelper.setListener(keyboardListener);
        }
        matchBinding.slideWrapper.reset();
        detached = false;
        // Each room starts with an empty chat.
        messagesAdapter.clearMessages();
        likeSent = false;
        currentMatch = match;
        localUser = localProfile;
        otherUser = match.getMatchRoom().getFirstMatchUserWrapper();
        matchUser = otherUser.getOldMatchUser();
        OldMatchUser otherProfile = matchUser;
        receivedLike = false;
        likeStatus = otherProfile.getLikeStatus();
        // A positive countdown starts the like cooldown, and bindMatch schedules its end.
        likeCountingDown = match.getLikeCountDownSecond()
            > 0;
        friendRequestDisabled = otherProfile.getDisableFriendRequest();

        rootView.setVisibility(View.VISIBLE);
        matchBinding.matchNotification.getRoot().setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(
            rootView.getContext(),
            R.anim.anim_submit_cancel
        );
        rootView.startAnimation(animation);

        bindMatch(match);

        // The banner is created once per room, and only while the activity is live.
        if (guideHelper == null
            && (activity != null
            && !activity.isFinishing()
        )) {
            guideHelper = new OperationBannerManager();
            guideHelper.show(
                "room",
                matchBinding.bannerContainer,
                activity
            );
        }
        showWelcomeMessage();

        // initGuide arms IdleTimer. The guide and slide hint are then hidden and the swipe is
        // reset, so each room starts with the info fully shown.
        initGuide();
        hideGuide();
        matchBinding.slideGuide.setVisibility(View.GONE);
        resetSwipe();
    }

    public void updateCount(int count) {
    }
}
